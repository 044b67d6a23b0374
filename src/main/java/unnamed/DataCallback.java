/*
 * Callback contract with one method that is handed an UpsellEvent.
 */
package unnamed;

public interface DataCallback {
    void onDataReceived(UpsellEvent event);
}
