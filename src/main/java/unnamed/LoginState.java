package unnamed;

/**
 * Values of LoginManager.loginState: where the Gigya login and the app session login stand.
 */
public final class LoginState {
    public static final int IDLE = 0;
    public static final int LOGGED_IN = 1;
    public static final int LOGGED_OUT = 2;
    public static final int NO_SESSION = 3;
    public static final int SESSION_VALID = 4;
    public static final int SESSION_INVALID = 5;
    public static final int NSK_LOGIN_ERROR = 6;
    public static final int ACCOUNT_FETCH_FAILED = 7;

    private LoginState() {
    }
}
