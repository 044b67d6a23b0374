package unnamed;

/**
 * Singleton touched first thing in JsrApplication.onCreate so that it is initialised before the
 * object graph is built.
 */
public enum StartupHook {
    INSTANCE
}
