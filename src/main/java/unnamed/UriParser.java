package unnamed;

import android.net.Uri;

public final class UriParser {

    /**
     * Parses string version of a url and returns the action for its scheme and authority.
     *
     * @param url the untyped url as a string
     * @return the action for the url
     */
    public static UrlAction parse(String url) {
        Uri parse = Uri.parse(url);
        return UrlAction.forUrl(parse.getScheme() + "://" + parse.getAuthority(), url);
    }
}
