package unnamed;

/**
 * Told when a preload step has finished.
 */
public interface PreloadCallback {
    void done();
}
