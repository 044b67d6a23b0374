package unnamed;

/**
 * A step run before a page is shown; it calls the callback when it is done.
 */
public interface PreloadStep {
    void execute(PreloadCallback callback);
}
