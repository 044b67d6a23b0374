/*
 * Covers fetching a single booking by reference and last name through the shared refresher. A
 * wrong last name must fail and leave nothing stored. A right one in any letter case returns and
 * stores the booking, and fetched offers are stored with its journey. retrieve turns the
 * listener's callbacks into one result, either a Booking or the string failed, and stored reads
 * the database back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class BookingRefresher2Test extends AppTest {

    private static Object retrieve(String reference, String lastName) throws Exception {
        // The reference holds either the Booking or the marker string, so a failure can be
        // asserted on instead of only timing out.
        AtomicReference<Object> result = new AtomicReference<>();
        JsrApplication.appComponent.getBookingRefresher().refreshBooking(reference, lastName, new BookingRefreshListener() {
            @Override
            public void onRefresh(Booking booking) {
                result.set(booking);
            }

            @Override
            public void onRefreshFailed() {
                result.set("failed");
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /** Read on another thread, so that a database the last store left held fails the await. */
    private static Booking stored(String reference) throws Exception {
        AtomicReference<List<Booking>> all = new AtomicReference<>();
        // The thread is started but not joined; await polls until it has set the list.
        new Thread(() -> all.set(JsrApplication.appComponent.getBookingDatabase().loadAllBookings())).start();
        await(() -> all.get() != null);
        for (Booking booking : all.get()) {
            if (reference.equals(booking.getReservationNumber())) {
                return booking;
            }
        }
        // Null when no stored booking has that reservation number.
        return null;
    }

    @Test
    public void retrievesABookingByReferenceAndLastNameAndRefusesAWrongLastName() throws Exception {
        backend.addBooking(resource("booking.json"), resource("boardingpasses.json"));

        // A last name that does not match the booking's yields the failure marker, and nothing is
        // stored under the reference.
        assertEquals("failed", retrieve("ABC123", "Jones"));
        assertNull(stored("ABC123"));

        // A lower-case reference and last name still match, and the booking comes back with its
        // reference in upper case.
        Booking booking = (Booking) retrieve("abc123", "smith");
        assertEquals("ABC123", booking.getReservationNumber());
        assertEquals(2, stored("ABC123").getPassengers().size());

        // Boxever is on until the toggles are fetched: the journey is stored with the booking's offers.
        backend.loadShippedData();
        // The returned value is not checked here; only what was stored matters.
        retrieve("JQ7K2M", "Taylor");
        assertEquals("bags-20", stored("JQ7K2M").getJourneys().iterator().next()
                .getBoxeverOfferCollection().getBoxeverNextBestOffers().iterator().next().getProductId());
    }
}
