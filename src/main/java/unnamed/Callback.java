package unnamed;

/**
 * Provides a two way callback interface , where we can either pass the data or just signal that the process
 * has finished without it.
 *
 */
public interface Callback<T> {
    /**
     * Use this only if we have data to pass to the callback
     */
    void onValue(T t);

    /**
     * Just signal that the process has finished
     */
    void onDone();
}
