/*
 * Drives a booking found by reference and e-mail from My bookings through its summary into the
 * itinerary, the form for missing passenger details and the manage-booking pages. Each test first
 * shapes its own copy of the trip JSON and the backend's feature answers, then starts the app.
 * openTrip leads from the home page to the summary, dialog reaches the summary's child dialogs,
 * and header reaches a list's tappable header. Each step that starts asynchronous work is followed
 * by await on a visible outcome before the next step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.dialog.ConfirmationDialog;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsItineraryFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A trip's pages past its summary: the itinerary, missing passenger details, manage booking. */
public class TripPagesTest extends TravelScreens {

    /**
     * Shared by all tests; it is used only to read JSON into trees.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /** The trip ABC123 (trip.json) as the backend sends it, with its list of booked hotels (none). */
    private static ObjectNode trip() throws Exception {
        // Read anew on each call, so each test can change its own copy before handing it to the
        // backend.
        ObjectNode trip = (ObjectNode) JSON.readTree(resource("trip.json"));
        // putArray puts an empty BookedHotels array in place of any the resource holds, so the
        // trip has no hotels.
        trip.putArray("BookedHotels");
        return trip;
    }

    /** Finds the trip by reference and e-mail from "My bookings" and waits for its summary. */
    private static MyTripsSummaryFragment openTrip(HomeActivity activity) throws Exception {
        // The await below holds only when My bookings shows the form for finding a booking, as it
        // does with no one signed in.
        drawer(activity, R.id.my_bookings);
        await(() -> content(activity) instanceof MyTripsUserNotLoggedinFragment);
        View screen = content(activity).getView();
        ((EditText) screen.findViewById(R.id.booking_reference_edit)).setText("ABC123");
        ((EditText) screen.findViewById(R.id.email_edit)).setText("alan@example.com");
        // The reference and e-mail must match the booking added to the backend; the summary then
        // replaces the form in the container.
        screen.findViewById(R.id.find_booking_button).performClick();
        // Its view is waited for too, since callers look inside it at once.
        await(() -> content(activity) instanceof MyTripsSummaryFragment && content(activity).getView() != null);
        return (MyTripsSummaryFragment) content(activity);
    }

    /**
     * The first child of the container's first child; the container and that first child must both
     * be ViewGroups, or the casts throw.
     */
    private static View header(View screen, int container) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(container)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theItineraryShowsPassengersAndContactAndIsSentAgainByEmail() throws Exception {
        ObjectNode trip = trip();
        // The booking's access rules allow the price summary and resending the itinerary, the
        // action this test uses at the end.
        trip.putObject("AccessRules").put("PriceSummary", true).put("ResendItinerary", true);
        backend.addBooking(trip.toString(), null);
        HomeActivity activity = start();
        MyTripsSummaryFragment summary = openTrip(activity);

        // The full itinerary replaces the summary in the container, and its view is awaited before
        // any lookup.
        summary.getView().findViewById(R.id.full_itinerary_button).performClick();
        await(() -> content(activity) instanceof MyTripsItineraryFragment && content(activity).getView() != null);
        View itinerary = content(activity).getView();
        // Each list opens from its header.
        header(itinerary, R.id.personal_details_passengers_container).performClick();
        header(itinerary, R.id.personal_details_contact_container).performClick();
        // texts gives the labels in layout order: both passengers with titles, while the contact
        // list holds only the first.
        assertEquals(Arrays.asList("Mr Alan Smith", "Ms Beth Smith"), texts(itinerary, R.id.jp_passenger_name_label));
        assertEquals(Arrays.asList("Mr Alan Smith"), texts(itinerary, R.id.contactTextView));
        assertTrue(texts(itinerary, R.id.contactDetailsTextView).get(0).contains("alan@example.com"));

        // The backend records each itinerary request; exactly one must arrive, and for this
        // booking's reference.
        itinerary.findViewById(R.id.resend_button).performClick();
        await(() -> backend.itineraryRequests.size() == 1);
        assertEquals("ABC123", backend.itineraryRequests.get(0).path("reservationNumber").asText());
        // The confirmation dialog follows the backend's answer, so it is awaited; its text names
        // the contact's e-mail.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Itinerary sent to alan@example.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingPassengerDetailsAreAskedForRefusedWhileEmptyThenSentAndTheResultShown() throws Exception {
        // The backend's feature answer turns on the date-of-birth pop-up, which the start-up job
        // run by start() loads.
        backend.put("feature?key=PopUpForDOB&culture=en-AU", JSON.readTree("{\"PopUpForDOB\":{\"Enabled\":true,\"Settings\":{}}}"));
        // Only the second passenger (index 1) gets compliance settings requiring gender and date
        // of birth, so the form must list that passenger alone.
        ObjectNode trip = trip();
        ((ObjectNode) trip.path("Passengers").get(1)).putObject("UsComplianceSettings")
                .put("IsGenderRequired", true).put("IsDobRequired", true);
        backend.addBooking(trip.toString(), null);
        HomeActivity activity = start();
        // Waits until the toggle from the backend is in effect before the trip is opened.
        await(() -> JsrApplication.appComponent.getFeatureToggleService().isPopUpForDateOfBirthEnabled());
        MyTripsSummaryFragment summary = openTrip(activity);

        // The form is a child fragment of the summary under this tag; its view is needed before
        // its fields can be set.
        await(() -> dialog(summary, "RequiredInformationDialog") != null && dialog(summary, "RequiredInformationDialog").getView() != null);
        View form = dialog(summary, "RequiredInformationDialog").getView();
        // Only Beth lacks details: her gender and date of birth.
        assertEquals(Arrays.asList("MS Beth Smith"), texts(form, R.id.passenger_info_name_label));
        ((Spinner) form.findViewById(R.id.passenger_info_gender_spinner)).setSelection(2);
        ((Spinner) form.findViewById(R.id.passenger_info_date_month)).setSelection(3);
        // Gender position 2 and month position 3 end up as Female and month 03 in the saved date
        // 1990-03-05 checked below; the year is found by its text, as its position depends on the
        // years listed.
        Spinner years = form.findViewById(R.id.passenger_info_date_year);
        for (int i = 0; i < years.getCount(); i++) {
            if ("1990".equals(years.getItemAtPosition(i))) years.setSelection(i);
        }
        // Lets the spinners' selection callbacks run before the save.
        idle();
        // No day: the date is refused and nothing is sent.
        form.findViewById(R.id.saveChanges).performClick();
        idle();
        // The day is still empty, so after the posted work runs only the date error shows; the
        // gender error stays hidden because a gender was chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.passenger_info_date_error_message).getVisibility());
        assertEquals("Please enter a valid date of birth.", ((TextView) form.findViewById(R.id.passenger_info_date_error_message)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.passenger_info_gender_error_message).getVisibility());
        // No request path may contain /passengers: nothing was sent.
        assertTrue(backend.requests.stream().noneMatch(r -> r.contains("/passengers")));

        // The adapter shown now is kept, so that a reload can be told apart by a new adapter
        // instance.
        ListView list = summary.getView().findViewById(R.id.summary_list);
        Adapter shown = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        ((EditText) form.findViewById(R.id.passenger_info_date_day)).setText("5");
        // With day 5 the date is complete; saving swaps the form for the result dialog, whose OK
        // button closes it.
        form.findViewById(R.id.saveChanges).performClick();
        await(() -> dialog(summary, "UpdateResultDialog") != null);
        await(() -> dialog(summary, "RequiredInformationDialog") == null);
        TextView close = dialog(summary, "UpdateResultDialog").getView().findViewById(R.id.close);
        assertEquals("OK", close.getText().toString());
        close.performClick();
        await(() -> dialog(summary, "UpdateResultDialog") == null);
        // The trip is loaded again and shown anew.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != shown);
        // The backend's stored booking now holds the sent values, and its date-of-birth
        // requirement reads false.
        JsonNode beth = backend.booking("ABC123").path("Passengers").get(1);
        assertEquals("1990-03-05", beth.path("DateOfBirth").asText());
        assertEquals("Female", beth.path("Gender").asText());
        assertEquals(false, beth.path("UsComplianceSettings").path("IsDobRequired").asBoolean());
    }

    /**
     * The summary's dialogs are its child fragments; null when none has that tag.
     */
    private static Fragment dialog(MyTripsSummaryFragment summary, String tag) {
        return summary.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void manageBookingOpensTheNewWebPageOrTheOldOneAsTheTogglesSay() throws Exception {
        // ChangeFlight is on with an address template and CancelFlight is off, so the two buttons
        // lead to different pages.
        backend.put("feature?key=NewNativeMmbFlow&culture=en-AU&isAdvancedSettings=true", JSON.readTree("{\"ChangeFlight\":{\"Enabled\":true,"
                + "\"URL\":\"https://booking.jetstar.com/au/en/change-flight?pnr={pnr}&id={identifier}\"},\"CancelFlight\":{\"Enabled\":false}}"));
        ObjectNode trip = trip();
        // Both actions are allowed on the booking, the cancel one on its first journey.
        trip.put("IsChangeFlightAllowed", true);
        ((ObjectNode) trip.path("Journeys").get(0)).put("IsCancelAllowed", true);
        backend.addBooking(trip.toString(), null);
        HomeActivity activity = start();
        // Waits for the start-up job's toggle to be in effect before the trip is opened.
        await(() -> JsrApplication.appComponent.getFeatureToggleService().isNewMmbChangeFlightsEnabled());
        MyTripsSummaryFragment summary = openTrip(activity);

        // Change flight: the new manage-booking page, from the toggle's address.
        summary.getView().findViewById(R.id.change_flight_button).performClick();
        await(() -> content(activity) instanceof ManageBookingFragment);
        String page = shadowOf(((ManageBookingFragment) content(activity)).webView).getLastLoadedUrl();
        // Traced: {pnr} becomes ABC123 and {identifier} the last name, channel=Android is added,
        // and the host is the backend's rather than the template's; startsWith lets more follow.
        assertTrue(page, page.startsWith(backend.url() + "/au/en/change-flight?pnr=ABC123&id=Smith&channel=Android"));
        // Leaving the page asks first.
        content(activity).getView().findViewById(R.id.close).performClick();
        // Close does not leave at once: the latest dialog must be the confirmation, and its
        // continue button returns to the summary.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave instanceof ConfirmationDialog);
        leave.findViewById(R.id.btn_continue).performClick();
        await(() -> content(activity) instanceof MyTripsSummaryFragment && content(activity).getView() != null);

        // Cancel: its toggle is off, so the old page of the booking.
        content(activity).getView().findViewById(R.id.cancel_flight_button).performClick();
        // With its toggle off, cancel opens the older page, addressed by booking reference and
        // last name under the backend's host.
        await(() -> content(activity) instanceof CancelFlightFragment);
        page = shadowOf(((CancelFlightFragment) content(activity)).webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(backend.url() + "/#/my-bookings/ABC123/Smith/cancel-flights/current-flights/"));
    }
}
