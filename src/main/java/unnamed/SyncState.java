/*
 * Three-step progress state (idle, in progress, finished) with no behavior of its own.
 */
package unnamed;

public enum SyncState {
    IDLE, IN_PROGRESS, FINISHED
}
