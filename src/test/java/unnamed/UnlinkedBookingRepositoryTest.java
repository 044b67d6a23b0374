/*
 * Checks the repository of a signed-in account's trips that are not yet linked to it. The test
 * fetches them through the Startable callbacks, reads them back, then tries linking by reference
 * and name, and the backend's lists confirm each outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class UnlinkedBookingRepositoryTest extends AppTest {

    /**
     * Drops the sign-in service's session so the next test starts without it.
     */
    @After
    public void signOut() {
        SignIn.signOut();
    }

    /**
     * Turns the four callbacks into one word and waits until one of them fires; that word is what
     * the asserts compare.
     */
    private static String link(String pnr, String firstName, String lastName) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        UnlinkedBookingRepository.linkBooking(pnr, firstName, lastName, new PausableUpdates() {
            @Override public void onLinked() { outcome.set("linked"); }
            @Override public void onInvalidBooking() { outcome.set("invalid booking"); }
            @Override public void onNameMismatch() { outcome.set("name mismatch"); }
            @Override public void onError() { outcome.set("error"); }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void listsTheUnlinkedTripsAndLinksOneOnlyWithItsPassengersName() throws Exception {
        backend.loadShippedData();
        SignIn.asShippedAccount(backend);
        AtomicReference<String> fetched = new AtomicReference<>();
        UnlinkedBookingRepository.fetchUnlinkedBookings(new Startable() {
            @Override public void onFetched() { fetched.set("fetched"); }
            @Override public void onFetchFailed() { fetched.set("failed"); }
        });
        await(() -> fetched.get() != null);
        assertEquals("fetched", fetched.get());
        // blockingGet gives the list that the fetch above stored, so it must come after that
        // fetch.
        List<UnlinkedBookingSummary> unlinked = UnlinkedBookingRepository.observeUnlinkedBookings().blockingGet();
        assertEquals("JQ8UNL", unlinked.get(0).getValidationCode());
        assertEquals("Taylor", unlinked.get(0).getPassengerLastName());

        // An unknown reference is invalid, and a lowercase known one with the wrong last name is a
        // mismatch; neither call links the trip.
        assertEquals("invalid booking", link("ZZ9999", "Jess", "Taylor"));
        assertEquals("name mismatch", link("jq8unl", "Jess", "Smith"));
        assertEquals(Collections.singletonList("JQ8UNL"), backend.unlinkedTrips(SignIn.EMAIL));

        // Surrounding spaces and lowercase still match; once linked, the trip leaves the unlinked
        // list and appears at position 2 of the account's trips.
        assertEquals("linked", link(" jq8unl ", "Jess", "Taylor"));
        assertEquals(Collections.emptyList(), backend.unlinkedTrips(SignIn.EMAIL));
        assertEquals("JQ8UNL", backend.trips(SignIn.EMAIL).get(2));
    }
}
