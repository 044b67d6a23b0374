package unnamed;

/**
 * Told when the WebView has finished loading a page.
 */
public interface OnPageLoadedListener {
    void onPageLoaded();
}
