package unnamed;

/**
 * Told once logout has cleared the local user data.
 */
public interface LogoutListener {
    void onLoggedOut();
}
