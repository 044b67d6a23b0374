package unnamed;

/**
 * Told when the WebView starts a navigation, so history-dependent controls can update.
 */
public interface OnNavChangedListener {
    void onNavChanged();
}
