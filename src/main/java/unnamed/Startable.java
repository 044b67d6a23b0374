package unnamed;

/**
 * Simple interface if startable functionality is wanted.
 *
 */
public interface Startable {
    /**
     * Begins the work. stop() ends it.
     */
    void start();
    void stop();
}
