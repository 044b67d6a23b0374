/*
 * Lifecycle states of a session, held in the state field of Optimizely.
 */
package unnamed;

public enum SessionState {
    NOT_STARTED,
    STARTING,
    STARTED,
    STOPPED
}
