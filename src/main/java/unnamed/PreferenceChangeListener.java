package unnamed;

/**
 * Called when a notification preference switch changes.
 */
public interface PreferenceChangeListener {
    void onChanged();
}
