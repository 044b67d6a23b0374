/*
 * Exercises the airport repository against the backend's shipped data in three steps. It fetches
 * airport locations for a culture, groups the airports reachable from one airport, and picks the
 * nearest airports to a simulated location. The culture preference is set and its translations are
 * fetched before the airports are fetched for the same culture. The nearest-airport lookup gets a
 * location permission and an enabled network provider before any fix is simulated.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Airport;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AirportRepositoryTest extends AppTest {

    @Test
    public void fetchesTheAirportsAndGroupsTheRoutesAndTheNearestOnesOfTheCulturesCountry() throws Exception {
        // The counts below depend on this shipped data set: four airports in all and two route
        // groups from SYD.
        backend.loadShippedData();
        Context context = JsrApplication.getAppContext();
        JsrPreferences.setCulture(context, "en_au");
        CultureManagerTest.fetchTranslations("en_au", "en_AU");
        // The callback sets one of two markers, so after the await the test can tell success from
        // failure instead of only timing out.
        AtomicReference<String> fetched = new AtomicReference<>();
        AirportRepository.fetchAirportLocations("en_AU", new AirportLocationsCallback() {
            @Override public void onSuccess() { fetched.set("fetched"); }
            @Override public void onFailure() { fetched.set("failed"); }
        });
        await(() -> fetched.get() != null);
        assertEquals("fetched", fetched.get());
        // getAllAirports gives a stream, which is collected into a list and blocked on.
        assertEquals(4, AirportRepository.getAllAirports().toList().blockingGet().size());

        // blockingFirst takes only the first emission; each group pairs a heading with its airport
        // codes.
        List<Pair<String, List<String>>> fromSydney = AirportRepository.getRouteAirportGroups("SYD").blockingFirst();
        assertEquals(2, fromSydney.size());

        // Both the permission and an enabled network provider are set before the lookup is
        // subscribed to.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocationManager = Shadows.shadowOf(locationManager);
        shadowLocationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AtomicReference<Pair<String, List<String>>> nearest = new AtomicReference<>();
        // Subscribes before any location exists, and the result arrives asynchronously in the
        // reference.
        AirportRepository.getNearestAirport().subscribe(nearest::set);
        Location bondi = new Location(LocationManager.NETWORK_PROVIDER);
        bondi.setLatitude(-33.8915);
        bondi.setLongitude(151.2767);
        bondi.setTime(System.currentTimeMillis());
        // The location is simulated again on every poll rather than once, so a fix sent before the
        // repository starts listening is not the only chance it gets.
        await(() -> {
            shadowLocationManager.simulateLocation(bondi);
            return nearest.get() != null;
        });
        assertEquals("Nearest airports", nearest.get().first);
        // A fix near Sydney's eastern beaches yields a group headed "Nearest airports" that holds
        // only SYD.
        assertEquals(Arrays.asList("SYD"), nearest.get().second);
    }
}
