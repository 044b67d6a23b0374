package unnamed;

/**
 * Posted on the event bus when the user has logged out.
 */
public final class LogoutEvent {
}
