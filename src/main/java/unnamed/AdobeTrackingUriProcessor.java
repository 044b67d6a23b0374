package unnamed;

import android.net.Uri;

import org.apache.commons.lang3.StringUtils;

public final class AdobeTrackingUriProcessor extends AdobeTrackingProcessor {

    //region Fields

    private String adobeMcId;

    //endregion

    //region AdobeTrackingProcessor

    public final Uri appendTrackingParam(Uri uri) {
        // Every page the app's web screens load passes here: the app's hosts go to the backend
        // setting (HttpClientHolder.rebase).
        uri = Uri.parse(HttpClientHolder.rebase(uri.toString()));
        // File URIs are returned unchanged.
        if (uri.getScheme() != null && uri.getScheme().startsWith("file"))
            return uri;
        else {
            adobeMcId = AdobeIdProvider.getAdobeMcValue();
            // When the id fails this check, the uri is returned untouched and gets no empty
            // parameter.
            if (!StringUtils.isNoneEmpty(new CharSequence[] {adobeMcId}))
                return uri;

            String paramString = "%s&%s=%s";
            if (!uri.toString().contains("?")) paramString = "%s?%s=%s";

            return Uri.parse(String.format(paramString, uri.toString(), "adobe_mc", adobeMcId));
        }
    }

    //endregion
}
