package unnamed;

public final class UrlUtils {

    /**
     * Prefixes "https://" to a url that does not start with "http".
     *
     * @param url  A url to be checked.
     * @return     The url, with an https scheme added if it had none.
     */
    public static String ensureHttps(String url) {
        return url.startsWith("http") ? url :
            "https://".concat(String.valueOf(url));
    }

}
