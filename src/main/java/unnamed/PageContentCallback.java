/*
 * Receives a loaded page's html on success, or a bare failure.
 */
package unnamed;

public interface PageContentCallback {

    public void onFailure();

    public void onSuccess(String html);
}
