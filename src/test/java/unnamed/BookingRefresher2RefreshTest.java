/*
 * Checks that a full refresh of the shipped account's upcoming bookings writes the booking, its
 * charges, its boarding pass, the unlinked trip and the summaries into the booking database. The
 * refresher and the database come from the application's component, so the test sees the instances
 * the app uses. Signing out after each test keeps the session from carrying over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import org.junit.After;
import org.junit.Test;

public class BookingRefresher2RefreshTest extends AppTest {

    @After
    public void signOut() {
        SignIn.signOut();
    }

    @Test
    public void refreshesTheAccountsUpcomingBookingsWithTheirPassesAndItsUnlinkedTripsIntoTheDatabase() throws Exception {
        backend.loadShippedData();
        SignIn.asShippedAccount(backend);
        BookingRefresher2 refresher = JsrApplication.appComponent.getBookingRefresher();
        BookingDatabase database = JsrApplication.appComponent.getBookingDatabase();

        // The test waits for the refreshing flag in refreshState to go false before reading
        // anything.
        refresher.refresh("test", BookingFilter2.UPCOMING);
        await(() -> !refresher.refreshState.refreshing.get());

        java.util.List<Booking> bookings = database.loadAllBookings();
        // Only one full booking is stored: the unlinked trip shows up only as an unlinked summary,
        // and two summaries exist in total.
        assertEquals(1, bookings.size());
        Booking upcoming = bookings.get(0);
        assertEquals("JQ7K2M", upcoming.getReservationNumber());
        assertFalse(upcoming.isUnlinked());
        assertEquals(2, upcoming.getBookingCharges().size());
        assertEquals("JQ7K2M", database.boardingPassDao.queryForAll().get(0).getBookingRef());
        assertEquals("JQ8UNL", database.unlinkedSummaryDao.queryForAll().get(0).getValidationCode());
        assertEquals(2, database.summaryDao.queryForAll().size());
    }
}
