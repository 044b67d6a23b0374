package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A helper class to rewrite the src of img tags in HTML text
 */
public final class ImageUrlResolver {

    /**
     * Non-greedy, so each tag match ends at its own closing '>'.
     */
    private static Pattern imgPattern = Pattern.compile("<img.*?>");
    private static Pattern srcPattern = Pattern.compile("src=\"(.*?)\"");

    /**
     * @param rawStr the HTML text
     * @return the text with each img src replaced by its resolved form
     */
    public static String resolveImageSources(String rawStr) {

        Matcher imgmatcher = imgPattern.matcher(rawStr);

        while (imgmatcher.find()) {
            String imgStr = imgmatcher.group();
            Matcher srcmatcher = srcPattern.matcher(imgStr);

            if (srcmatcher.find()) {
                String src = srcmatcher.group(1).replaceAll(" ", "%20");  //for any space characters in the path
                if (src.startsWith("//")) {
                    // Protocol-relative sources get an explicit http scheme before resolving.
                    src = "http:" + src;
                }
                String imgSrc = AppUtils.toAbsoluteUrl(src);
                // Replaces every occurrence of the raw src in the whole text. The matcher keeps
                // scanning the original string, not this updated copy.
                rawStr = rawStr.replace(srcmatcher.group(1), imgSrc);
            }
        }
        return rawStr;
    }
}
