package unnamed;

import android.net.Uri;

/**
 * Prepares a URL before it leaves the app for a browser or web view, adding tracking parameters.
 */
public abstract class AdobeTrackingProcessor {
    public abstract Uri appendTrackingParam(Uri uri);
}
