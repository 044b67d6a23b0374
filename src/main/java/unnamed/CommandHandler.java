/*
 * Receives NavigationCommands from the event bus on the main thread and turns each action into a
 * BookingNavigator call. While the navigator reports busy, the command is kept in pendingCommand
 * and nothing else happens. Manage-booking links are parsed into reference, surname and journey
 * key. A booking already held by the repository opens at once; otherwise a loading event is posted
 * and BookingRefresher2 fetches the booking, and its callbacks do the same routing. The navigator
 * must be assigned before the first event arrives.
 */
package unnamed;

import android.net.Uri;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CommandHandler {

    private LoginManager loginManager;
    private BookingRepository bookingRepository;
    private BookingRefresher2 bookingRefresher;
    private BoxeverRepository boxeverRepository;
    private FeatureToggleService featureToggleService;

    /**
     * Read with no null check on every command, so it must be set before the handler is
     * registered.
     */
    public BookingNavigator navigator;

    /**
     * A single slot: a second deferral replaces the first, and this class never replays it.
     */
    public NavigationCommand pendingCommand;

    public CommandHandler(
            final LoginManager loginManager,
            final BookingRepository repository,
            final BookingRefresher2 refresher,
            final BoxeverRepository boxeverRepository,
            final FeatureToggleService featureToggleService) {

        this.loginManager = loginManager;
        this.bookingRepository = repository;
        this.bookingRefresher = refresher;
        this.boxeverRepository = boxeverRepository;
        this.featureToggleService = featureToggleService;
    }

    /**
     * Returns false when the command is deferred or the action is unknown, and true once a
     * navigator call or a refresh has started.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean handleCommand(NavigationCommand command) {
        new StringBuilder("Notification handleCommand: ").append(command.action);
        DebugLog.logDebug();
        if (navigator.isBusy()) {
            DebugLog.logDebug();
            pendingCommand = command;
            return false;
        }
        switch (command.action) {
            case OPEN_MANAGE_MY_BOOKINGS:

                // skip the scheme and "//"
                int path = command.uri.getScheme().length() + 2;
                String bookingPath = command.uri.toString().substring(path);

                int queryMarkIndex = bookingPath.indexOf("?");
                // bookingPath keeps its query for openBookingFromPath; only the split below uses
                // the trimmed copy.
                String bookingPathWithoutQuary = (queryMarkIndex == -1) ? bookingPath : bookingPath.substring(0, queryMarkIndex);

                // Segments 0 to 2 are skipped: #/my-bookings/a/ABC/Smith/K gives reference ABC,
                // surname Smith and journey key K.
                String[] segments = bookingPathWithoutQuary.split("/");

                // Missing segments become null instead of throwing. A trailing slash adds nothing,
                // because split drops trailing empty strings. Reference and surname are decoded.
                final String bookingRef = segments.length > 3 ? Uri.decode(segments[3]) : null;
                final String lastname = segments.length > 4 ? Uri.decode(segments[4]) : null;
                final String journeyKey = segments.length > 5 ? segments[5] : null;

                BookingAction bookingAction = BookingAction.fromUpsellGroup(journeyKey);
                // An empty flow means the toggle is off for this action, and the route below then
                // falls back to openBookingFromPath.
                String bookingFlow = featureToggleService.isNewMmbFlowEnabled(bookingAction) ? bookingAction.keyword : "";

                // Without both reference and surname, nothing is refreshed.
                if (StringUtils.isEmpty(bookingRef) || StringUtils.isEmpty(lastname)) {
                    navigator.showBookingUnavailable();
                } else if (bookingRepository.findBooking(bookingRef) != null) {
                    // No journey key opens the booking itself; a key with an enabled flow opens
                    // the journey; a key without a flow hands over the whole path, query included.
                    if (StringUtils.isEmpty(journeyKey)) {
                        navigator.openBooking(bookingRef);
                    } else {
                        if (StringUtils.isEmpty(bookingFlow)) {
                            navigator.openBookingFromPath(bookingPath);
                        } else {
                            navigator.openBookingWithJourney(bookingRef, lastname, bookingFlow);
                        }
                    }
                } else {
                    // Copies the route inputs into final locals so that the anonymous listener
                    // below can capture them.
                    final String finalJourneyKey = journeyKey;
                    final String finalBookingFlow = bookingFlow;
                    final String finalBookingPath = bookingPath;
                    // Posted before the refresh starts; both callbacks later post
                    // NotificationsRefreshedEvent.
                    EventBusHelper.post(new LoadingEvent("GL-Loading", true));
                    // The flag passed is read from the toggle service held by boxeverRepository.
                    bookingRefresher.refreshBookingWithBoxever(bookingRef, lastname, boxeverRepository.featureToggleService.isBoxeverEnabled(), new BookingRefreshListener() {
                        @Override
                        public void onRefresh(Booking booking) {
                            // Repeats the routing of the cached branch above, so a change to one
                            // must be made to both.
                            if (StringUtils.isEmpty(finalJourneyKey)) {
                                navigator.openBooking(bookingRef);
                            } else {
                                if (StringUtils.isEmpty(finalBookingFlow)) {
                                    navigator.openBookingFromPath(finalBookingPath);
                                } else {
                                    navigator.openBookingWithJourney(bookingRef, lastname, finalBookingFlow);
                                }
                            }
                            EventBusHelper.post(new NotificationsRefreshedEvent());
                        }

                        @Override
                        public void onRefreshFailed() {
                            // A failed refresh ends the same way as a link without a reference or
                            // surname.
                            navigator.showBookingUnavailable();
                            EventBusHelper.post(new NotificationsRefreshedEvent());
                        }
                    });
                }

                break;

            case OPEN_SPECIAL_OFFERS:
                navigator.openSpecialOffers();
                break;

            case OPEN_SPECIAL_OFFERS_CAMPAIGN:
                // params must not be null and must hold a String under campaign_name, as
                // ResponsysUriHandler supplies.
                final String campaignName = (String) command.params.get("campaign_name");
                navigator.openSpecialOffersCampaign(campaignName);
                break;

            case OPEN_CLUB_JETSTAR_SIGN_UP:
                // The sign-up URL comes from a translation lookup; the command's URI is not read.
                final String url = CultureManager.lookupTranslation("GL-CJSignUp-URL");
                navigator.openUrl(url);
                break;

            case CLUB_SIGN_UP_SUCCESS:
                final DialogResultListener listener = new ClubSignUpCallback(this);
                // The account fetch reports back through ClubSignUpCallback, which only logs.
                loginManager.fetchAccountInfo(listener, true);
                break;

            case OPEN_IN_BROWSER:
                // The whole URI string is handed on, query included.
                navigator.openUrl(command.uri.toString());
                break;

            case OPEN_ASK_JESS:
                navigator.openAskJess();
                break;

            case OPEN_MOBILE_CHECK_IN:
                navigator.openMobileCheckIn();
                break;

            case START_ACTIVITY_WITH_URI:
                navigator.openUri(command.uri);
                break;

            case LOGOUT:
                navigator.logout(false);
                break;

            case LOGOUT_SILENTLY:
                navigator.logout(true);
                break;

            // Reached only by a CommandAction constant that has no case above.
            default:
                new StringBuilder("Unknown Action: ").append(command.action);
                DebugLog.logDebug();
                return false;
        }
        return true;
    }
}
