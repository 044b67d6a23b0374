package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Utility class for helper functions related to {@link WebView}.
 */
public final class WebViewUtils {

    //region Public

    /**
     * Add some (assumed to be existing) stylesheets to a given string of HTML.
     *
     * @param htmlData  HTML data to have stylesheets added to
     * @param styles    Names of CSS files under the css/ directory (e.g. styles.css)
     * @return          The HTML with the <link> statements added
     */
    public static String prependStylesheets(String htmlData, String... styles) {
        // Each pass prepends, so the links come out in reverse order: styles a.css, b.css give b's
        // link, then a's, then the HTML. With no styles the HTML is returned without image
        // resolution.
        for (String style : styles) {
            String beforeWithStyles = "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" +
                style + "\" />";
            // Image sources are resolved over the whole accumulated string, once per stylesheet.
            String afterWithImages = ImageUrlResolver.resolveImageSources(htmlData);
            htmlData = beforeWithStyles + afterWithImages;
        }
        return htmlData;
    }

    /**
     * Detach a WebView from its parent and destroy it. Does nothing for null.
     *
     * @param webView The webview to detach and destroy
     */
    public static void detachAndDestroy(WebView webView) {
        if (webView != null) {
            // The view is removed from its parent first, since destroy() should run only once the
            // WebView is out of the view hierarchy.
            if (webView.getParent() != null) {
                ViewGroup parent = (ViewGroup)webView.getParent();
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    //endregion
}
