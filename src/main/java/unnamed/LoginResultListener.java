/*
 * Three login outcomes; AccountsListener passes one to LoginManager.showLoginResult.
 */
package unnamed;

public interface LoginResultListener{
    void onSuccess();

    void onInvalidLogin();

    void onLoginError();
}
