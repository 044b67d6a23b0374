/*
 * Callback for a login or signup flow: start, a result with a success flag, and cancel.
 */
package unnamed;

public interface LoginCallback {
    void onStart();

    void onLoginResult(boolean success);

    void onCancel();
}
