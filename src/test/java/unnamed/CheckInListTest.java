/*
 * Checks the check-in list built from a signed-in account's trips. Trips open for check-in come
 * before trips not yet open, and tapping an open row starts web check-in for that booking. Two
 * bookings are seeded and linked to the account before start, and the list is read only once both
 * are in the booking repository.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.custom.AvailableBooking;
import com.prinenor.jetstar.mobile.app.data.custom.UnavailableBooking;
import com.prinenor.mobile.tad.view.AdView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CheckInListTest extends TravelScreens {

    @Test
    public void listsTheTripsOpenForCheckInAboveTheOthersAndChecksInFromTheList() throws Exception {
        // CHK456 leaves tomorrow and the backend holds it open for check-in; ABC123 is not open yet.
        backend.addBooking(departingTomorrow(resource("checkin.json")), null);
        backend.addBooking(resource("trip.json"), null);
        SignIn.beforeStart(backend, resource("user.json"));
        backend.addTrip("alan@example.com", "ABC123", true);
        backend.addTrip("alan@example.com", "CHK456", true);
        HomeActivity activity = startSignedInAndRefreshMyTrips();
        BookingRepository bookings = JsrApplication.appComponent.getBookingRepository();
        // The list is opened only once both bookings are in the repository.
        await(() -> bookings.findBooking("CHK456") != null && bookings.findBooking("ABC123") != null);

        drawer(activity, R.id.checkin);
        await(() -> content(activity) instanceof CheckInFragment);
        ListView list = content(activity).getView().findViewById(R.id.sectioned_adapter_list);
        List<String> rows = new ArrayList<>();
        // Holds the position of the last open row so it can be tapped below; it stays -1 if there
        // is none, and then the row-summary assertion fails first.
        int open = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Ad rows are told apart by their view, which the adapter builds for each position
            // just for this check, since their items are not bookings.
            if (list.getAdapter().getView(i, null, list) instanceof AdView) {
                continue;
            }
            if (row instanceof AvailableBooking) {
                rows.add("open " + ((AvailableBooking) row).getBooking().getReservationNumber());
                open = i;
            } else if (row instanceof UnavailableBooking) {
                rows.add("not open " + ((UnavailableBooking) row).getBooking().getReservationNumber());
            }
        }
        assertEquals("[open CHK456, not open ABC123]", rows.toString());

        // The row's view is built fresh from the adapter and clicked; its click listener is
        // expected to open check-in for that booking.
        list.getAdapter().getView(open, null, list).performClick();
        await(() -> content(activity) instanceof CheckInWebFragment);
        // The web fragment receives the reference as its booking_ref argument.
        assertEquals("CHK456", content(activity).getArguments().getString("booking_ref"));
    }
}
