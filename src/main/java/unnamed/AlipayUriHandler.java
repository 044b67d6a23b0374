/*
 * Sends three kinds of link to an outside app as START_ACTIVITY_WITH_URI commands: links in the
 * app's own scheme, store detail pages, and APK downloads from one host. An APK link is swapped
 * for the store page of the package before it is posted. The PackageManager is consulted only for
 * the app-scheme case, so that such a link is claimed only when the package can be launched.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Last handler in UriHandlerChain. Every URI it claims is posted as START_ACTIVITY_WITH_URI on
 * EventBusHelper.
 */
public final class AlipayUriHandler extends BaseUriHandler {

    private CommandDispatcher commandDispatcher;
    private PackageManager packageManager;

    /**
     * The trailing s is optional, so both scheme spellings match; matches() anchors the whole
     * string.
     */
    private static final Pattern alipayPattern = Pattern.compile("^alipays?://.*$");
    private static final Pattern marketPattern = Pattern.compile("^market://details\\?id=.*$");
    /**
     * Matched against the whole string, so the URL must end in .apk; a download link with a query
     * string after .apk is not claimed.
     */
    private static final Pattern alipayApkPattern = Pattern.compile("^https://t\\.alipayobjects\\.com.*alipay.*\\.apk$");

    public AlipayUriHandler(CommandDispatcher commandDispatcher, PackageManager packageManager) {
        this.commandDispatcher = commandDispatcher;
        this.packageManager = packageManager;
    }

    @Override
    boolean handle(Uri uri) {
        // When this pattern matches but the package has no launch intent, the method returns false
        // without testing the other two patterns, because they sit in else-if branches.
        if (alipayPattern.matcher(uri.toString()).matches()){
            String package_name = "com.eg.android.AlipayGphone";
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            if (packageManager.getLaunchIntentForPackage(package_name) != null) {
                EventBusHelper.post(new NavigationCommand(CommandAction.START_ACTIVITY_WITH_URI, uri));
                return true;
            }
        }else if (marketPattern.matcher(uri.toString()).matches()){
            EventBusHelper.post(new NavigationCommand(CommandAction.START_ACTIVITY_WITH_URI, uri));
            return true;
        }else if (alipayApkPattern.matcher(uri.toString()).matches()){
            // open the store page instead of downloading the apk
            Uri aliURI = Uri.parse("market://details?id=com.eg.android.AlipayGphone");
            EventBusHelper.post(new NavigationCommand(CommandAction.START_ACTIVITY_WITH_URI, aliURI));
            return true;
        }
        return false;
    }
}
