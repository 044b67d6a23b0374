/*
 * Claims three fixed https addresses and maps them to actions: registration opens in the browser,
 * the contact-numbers page opens the assistant screen, and web check-in opens mobile check-in.
 * Each pattern must match the whole URI string. An unmatched URI goes on to AlipayUriHandler.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;

public final class ExternalUriHandler extends BaseUriHandler {

    private CommandDispatcher commandDispatcher;

    /**
     * A query or trailing slash, as in Register.aspx?x=1, stops the whole-string match.
     */
    private static final Pattern registerPattern = Pattern.compile("https://booknow\\.airline\\.example/Register\\.aspx");
    /**
     * Each .{2} takes exactly two characters of any kind, so /ab/cd/ matches and /abc/d/ does not.
     */
    private static final Pattern contactUsPattern = Pattern.compile("https://www\\.airline\\.example/.{2}/.{2}/contact-us/contact-numbers");
    private static final Pattern checkInPattern = Pattern.compile("https://checkin\\.airline\\.example/searchwebcheckin\\.aspx");

    public ExternalUriHandler(CommandDispatcher commandDispatcher) {
        this.commandDispatcher = commandDispatcher;
    }

    @Override
    boolean handle(Uri uri) {
        if (registerPattern.matcher(uri.toString()).matches()) {
            EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_IN_BROWSER, uri));
            return true;
        }else if (contactUsPattern.matcher(uri.toString()).matches()) {
            // The URI is attached, but the OPEN_ASK_JESS case never reads it.
            EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_ASK_JESS, uri));
            return true;
        }else if (checkInPattern.matcher(uri.toString()).matches()) {
            // The OPEN_MOBILE_CHECK_IN case also ignores the attached URI.
            EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_MOBILE_CHECK_IN, uri));
            return true;
        }
        return false;
    }
}
