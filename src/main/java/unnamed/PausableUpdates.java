package unnamed;

/**
 * Updates that can be paused and resumed in addition to being started and stopped.
 */
public interface PausableUpdates extends Startable {
    /**
     * Pauses the updates.
     */
    void pauseUpdates();

    /**
     * Resumes previously paused updates.
     */
    void resumeUpdates();
}
