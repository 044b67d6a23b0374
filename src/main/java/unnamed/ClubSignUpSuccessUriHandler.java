/*
 * Claims any URI whose text contains the sign-up success address and posts CLUB_SIGN_UP_SUCCESS
 * carrying that URI. The chain runs this handler first, so it takes priority over the other
 * handlers.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubSignUpSuccessUriHandler extends BaseUriHandler {

    private CommandDispatcher commandDispatcher;

    private final static Pattern clubSignUpSuccessPattern = Pattern.compile("airline://cjsignup/success");

    public ClubSignUpSuccessUriHandler(CommandDispatcher commandDispatcher) {
        this.commandDispatcher = commandDispatcher;
    }

    @Override
    boolean handle(Uri uri) {
        String eventPath = uri.toString();

        Matcher matcher = clubSignUpSuccessPattern.matcher(eventPath);
        if (matcher.find()) {
            EventBusHelper.post(new NavigationCommand(CommandAction.CLUB_SIGN_UP_SUCCESS, uri));
            return true;
        }
        return false;
    }
}
