/*
 * Callback that receives a group key and a URL when an upsell row is tapped; the URL is empty for
 * option groups.
 */
package unnamed;

public interface UpsellSelectionListener {
    void onUpsellSelected(String str, String str2);
}
