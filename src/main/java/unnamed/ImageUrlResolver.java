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
        StringBuffer result = new StringBuffer();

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
                // Replaces the raw src only within this tag, so each tag is rewritten once.
                String newImgStr = imgStr.substring(0, srcmatcher.start(1)) + imgSrc + imgStr.substring(srcmatcher.end(1));
                imgmatcher.appendReplacement(result, Matcher.quoteReplacement(newImgStr));
            }
        }
        imgmatcher.appendTail(result);
        return result.toString();
    }
}
