/*
 * Cuts the query off a URI and tests the rest against three patterns. My-bookings links become
 * OPEN_MANAGE_MY_BOOKINGS. Special-offer links become a list or a campaign command, depending on
 * whether a name follows. The sign-up link becomes OPEN_CLUB_JETSTAR_SIGN_UP. Every posted command
 * carries the original URI, query included, which CommandHandler parses again. Only the offers and
 * sign-up branches record a notification tap.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResponsysUriHandler extends BaseUriHandler {

    private CommandDispatcher commandDispatcher;

    private final static Pattern myBookingsPattern =
            Pattern.compile("^jsr-responsys.*://#/my-bookings/.*$");
    private static final Pattern specialOffersPattern =
            Pattern.compile("^jsr-responsys.*://special-offers/*(.*)$");
    private static final Pattern clubSignUpPattern = Pattern.compile("^jsr-responsys.*://cjsignup$");

    public ResponsysUriHandler(CommandDispatcher commandDispatcher) {
        this.commandDispatcher = commandDispatcher;
    }

    @Override
    boolean handle(Uri uri) {
        String eventPath = uri.toString();
        int index = eventPath.indexOf("?");
        if (index != -1) {
            eventPath = eventPath.substring(0, index);
        }

        if (myBookingsPattern.matcher(eventPath).matches()) {
            EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_MANAGE_MY_BOOKINGS, uri));
            return true;
        } else if (specialOffersPattern.matcher(eventPath).matches()) {
            AdobeTracker.trackNotificationTap(uri);

            // extract campaign_name from uri and navigate to offers list
            Matcher matcher = specialOffersPattern.matcher(eventPath);
            final String campaignName = matcher.find() ?
                    matcher.group(1) : null;

            if (StringUtils.isEmpty(campaignName)) {
                EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_SPECIAL_OFFERS, uri));
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("campaign_name", campaignName);
                EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_SPECIAL_OFFERS_CAMPAIGN, uri, params));
            }
            return true;
        } else if (clubSignUpPattern.matcher(eventPath).matches()) {
            AdobeTracker.trackNotificationTap(uri);

            EventBusHelper.post(new NavigationCommand(CommandAction.OPEN_CLUB_JETSTAR_SIGN_UP, uri));

            return true;
        }
        return false;
    }
}
