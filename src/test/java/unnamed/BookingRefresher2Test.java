package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class BookingRefresher2Test extends AppTest {

    private static Object retrieve(String reference, String lastName) throws Exception {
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

    private static Booking stored() {
        for (Booking booking : JsrApplication.appComponent.getBookingDatabase().loadAllBookings()) {
            if ("ABC123".equals(booking.getReservationNumber())) {
                return booking;
            }
        }
        return null;
    }

    @Test
    public void retrievesABookingByReferenceAndLastNameAndRefusesAWrongLastName() throws Exception {
        backend.addBooking(resource("booking.json"), resource("boardingpasses.json"));

        assertEquals("failed", retrieve("ABC123", "Jones"));
        assertNull(stored());

        Booking booking = (Booking) retrieve("abc123", "smith");
        assertEquals("ABC123", booking.getReservationNumber());
        assertEquals(2, stored().getPassengers().size());
    }
}
