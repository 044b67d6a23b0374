/*
 * Actions carried by NavigationCommand. CommandHandler's switch has a case for each constant, and
 * an added constant without a case makes it return false.
 */
package unnamed;

public enum CommandAction {

    OPEN_MANAGE_MY_BOOKINGS,
    OPEN_SPECIAL_OFFERS,
    OPEN_SPECIAL_OFFERS_CAMPAIGN,
    OPEN_CLUB_JETSTAR_SIGN_UP,
    CLUB_SIGN_UP_SUCCESS,
    OPEN_IN_BROWSER,
    OPEN_ASK_JESS,
    OPEN_MOBILE_CHECK_IN,

    START_ACTIVITY_WITH_URI,

    LOGOUT,
    LOGOUT_SILENTLY
}
