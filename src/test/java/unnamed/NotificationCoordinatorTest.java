/*
 * Signs in as the shipped account, fetches its notification messages and waits until one is
 * unread. It then checks the loaded list and how messages are matched to a flight segment. The
 * @After method signs out so that the account does not leak into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class NotificationCoordinatorTest extends AppTest {

    @After
    public void signOut() {
        SignIn.signOut();
    }

    /**
     * Builds a segment linked through a journey to a booking, with carrier JQ; findForSegment gets
     * only the reservation number, carrier and flight number to match on.
     */
    private static Segment segment(String reservationNumber, String flightNumber) {
        Booking booking = new Booking();
        booking.setReservationNumber(reservationNumber);
        Journey journey = new Journey();
        journey.setBooking(booking);
        Segment segment = new Segment();
        segment.setCarrierCode("JQ");
        segment.setFlightNumber(flightNumber);
        segment.setJourney(journey);
        return segment;
    }

    @Test
    public void fetchesTheAccountsMessagesAndFindsTheOneForAFlight() throws Exception {
        NotificationCoordinator coordinator = JsrApplication.appComponent.getNotificationCoordinator();
        backend.loadShippedData();
        SignIn.asShippedAccount(backend);
        coordinator.fetchNotifications();
        // blockingGet runs the count on every check of the condition.
        await(() -> coordinator.countUnread().blockingGet() == 1);

        List<NotificationMessage> current = coordinator.loadNotifications().blockingGet();
        assertEquals(1, current.size());
        assertEquals("Gate change", current.get(0).getSubject());
        // The same reservation matches on flight 560 with type code 1 and gives null on 561, so
        // the flight number is part of the match.
        assertEquals(1, coordinator.findForSegment(segment("JQ7K2M", "560")).getNotificationTypeCode());
        assertNull(coordinator.findForSegment(segment("JQ7K2M", "561")));
    }
}
