/*
 * LoginCallback whose methods do nothing, so callers such as UrlAction override only
 * onLoginResult.
 */
package unnamed;

public class EmptyLoginCallback implements LoginCallback {
    @Override public void onStart() { }
    @Override public void onLoginResult(boolean success) { }
    @Override public void onCancel() { }
}
