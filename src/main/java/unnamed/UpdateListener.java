package unnamed;

/**
 * Outcome of the app version check made while the splash is shown.
 */
public interface UpdateListener {
    void onTimeout();

    void onUpToDate();

    void onUpdateRequired();

    void onCheckFailed();
}
