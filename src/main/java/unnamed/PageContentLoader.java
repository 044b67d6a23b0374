package unnamed;

public final class PageContentLoader {
    /**
     * Builds the relative path of a page's html from the culture split into language and region.
     *
     * @param split the lower case culture split on "_"
     * @param page  the page to be retrieved
     * @return the path of the page's html file
     */
    static String getPagePath(String[] split, String page) {
        // Region comes before language: split "en","au" with page "home" gives
        // html/pages/au/en/home.html. A culture without "_" makes split[1] throw.
        return "html/pages/" + split[1] + "/" + split[0] + "/" + page + ".html";
    }
}
