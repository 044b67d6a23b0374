package unnamed;

/**
 * Receives the result code of a dialog or an account fetch.
 */
public interface DialogResultListener {
    void onResult(int code);
}
