/*
 * Shows a manage-booking web page chosen by an action keyword. show packs the booking id, an
 * identifier and the keyword into the arguments and places the fragment in the container. buildUrl
 * turns the keyword into a BookingAction and picks that action's URL template from the feature
 * toggle service. It then fills in the placeholders and appends a channel parameter.
 * buildWebClient gives that URL to a BookingWebClient. The convenience show methods fix the
 * keyword and use the contact's last name or email as the identifier.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;

public final class ManageBookingFragment extends BaseWebFragment {
    public ManageBookingFragment() { }

    @Override
    public final BaseWebViewClient buildWebClient() {
        // When the arguments are incomplete, buildUrl gives Uri.EMPTY, whose string form is empty,
        // so the client receives an empty URL.
        return new BookingWebClient(getWebView(), getActivity(), getFragmentManager(), buildUrl().toString());
    }

    @Override
    public final Uri buildUrl() {
        // Uri.EMPTY is kept when the arguments are absent or any of the three values is empty.
        Uri uri = Uri.EMPTY;
        Bundle args = getArguments();
        if (null != args) {
            final String bookingId = args.getString("booking_id");
            final String identifier = args.getString("identifier");
            final String actionStr = args.getString("action");

            if (!StringUtils.isEmpty(bookingId) && !StringUtils.isEmpty(identifier) && !StringUtils.isEmpty(actionStr)) {
                // An unknown keyword maps to NONE and reaches the default branch below.
                BookingAction action = BookingAction.fromKeyword(actionStr);

                String template;
                switch (action) {
                    case CHANGE_FLIGHTS:
                        template = featureToggleService.getChangeFlightsUrl();
                        break;
                    case CANCEL_FLIGHTS:
                        template = featureToggleService.getCancelFlightsUrl();
                        break;
                    case SHOW_BAGS:
                        template = featureToggleService.getBaggageUrl();
                        break;
                    case SHOW_MEALS:
                        template = featureToggleService.getMealsUrl();
                        break;
                    case SHOW_SEATS:
                        template = featureToggleService.getSeatsUrl();
                        break;
                    case SHOW_ENTERTAINMENT:
                        template = featureToggleService.getEntertainmentUrl();
                        break;
                    case SHOW_PAYMENT:
                        template = featureToggleService.getPaymentUrl();
                        break;
                    case SHOW_BOOKING_SUMMARY:
                        template = featureToggleService.getBookingSummaryUrl();
                        break;
                    // NONE, and any action without a case here, gets an empty template, so the
                    // parsed result is just "&channel=Android".
                    default:
                        template = "";
                }

                // replace swaps every occurrence, and the identifier goes in URL encoded.
                // Example: "...?pnr={pnr}&id={identifier}" with "ABC123" and "smith" becomes
                // "...?pnr=ABC123&id=smith&channel=Android". The suffix expects the template to
                // hold a query already.
                uri = Uri.parse(
                        template
                                .replace("{pnr}", bookingId)
                                .replace("{identifier}", Uri.encode(identifier)) + "&channel=Android");
            }
        }
        return uri;
    }

    /**
     * The argument keys must match those read in buildUrl. The back stack entry lets Back return
     * to the previous screen.
     */
    public static void show(FragmentManager fragmentHost, String bookingId, String identifier, String action) {
        final Bundle args = new Bundle();
        args.putString("booking_id", bookingId);
        args.putString("identifier", identifier);
        args.putString("action", action);

        final ManageBookingFragment f = new ManageBookingFragment();
        f.setArguments(args);
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        transaction.addToBackStack((String) null);
        transaction.replace(R.id.container, f);
        transaction.commit();
    }

    /**
     * The Booking and Journey variants differ only in where the booking comes from. The identifier
     * is the contact's last name or email.
     */
    public static void showChangeFlightsForBooking(FragmentManager fragmentHost, Booking booking) {
        show(fragmentHost, booking.getReservationNumber(),
           BookingHelper.getContactLastNameOrEmail(booking), BookingAction.CHANGE_FLIGHTS.keyword);
    }

    public static void showChangeFlightsForJourney(FragmentManager fragmentHost, Journey journey) {
        show(fragmentHost, journey.getBooking().getReservationNumber(),
           BookingHelper.getContactLastNameOrEmail(journey.getBooking()), BookingAction.CHANGE_FLIGHTS.keyword);
    }

    /**
     * Same path as the change-flights variants, but with the cancel keyword.
     */
    public static void showCancelFlights(FragmentManager fragmentHost, Booking booking) {
        show(fragmentHost, booking.getReservationNumber(),
                BookingHelper.getContactLastNameOrEmail(booking), BookingAction.CANCEL_FLIGHTS.keyword);
    }

    /**
     * Opens the page for the booking summary template.
     */
    public static void showBookingSummary(FragmentManager fragmentHost, Booking booking) {
        show(fragmentHost, booking.getReservationNumber(),
                BookingHelper.getContactLastNameOrEmail(booking), BookingAction.SHOW_BOOKING_SUMMARY.keyword);
    }

    @Override
    public final String getConfirmationKvp() {
        // Text key for this screen's exit confirmation.
        return "App-Dialog-ExitMMBConfirmation";
    }
}
