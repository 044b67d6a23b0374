/*
 * Covers the search flights form from the drawer. Helpers read the airport picker's rows through
 * their code TextView and tap a day in the date grid, then run idle so that the tap's work
 * finishes. The first test checks the infant-to-adult count rule, route filtering of destinations
 * and dates picked a month ahead. It also checks the booking URL built for a return search and
 * then for a one-way search. Other tests check that a device location near Geelong makes MEL the
 * nearest airport, offered first, and that a stored US flag is cleared once the booking page
 * answers in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SearchFlightsTest extends TravelScreens {

    /** The airport codes the picker offers, in list order. */
    static List<String> offered(HomeActivity activity) {
        ListView list = content(activity).getView().findViewById(R.id.airport_list);
        ListAdapter adapter = list.getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView code = row.findViewById(R.id.code);
            if (code != null) codes.add(code.getText().toString());
        }
        return codes;
    }

    /**
     * Taps the first row whose code equals airport; an AssertionError is thrown when no row offers
     * it.
     */
    static void pick(HomeActivity activity, String airport) {
        ListView list = content(activity).getView().findViewById(R.id.airport_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView code = row.findViewById(R.id.code);
            if (code != null && airport.equals(code.getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(airport + " not offered");
    }

    /** Taps a day of the month shown (not one of the neighbouring months' days). */
    static void day(View picker, String day) {
        android.widget.GridView grid = picker.findViewById(R.id.date_picker_days);
        // The search starts at cell 7, so a day number in cells 0 to 6 is never tapped; the first
        // cell from 7 on whose text equals day is clicked, with i as both position and id.
        for (int i = 7; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (day.equals(((TextView) cell).getText().toString())) {
                grid.performItemClick(cell, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(day);
    }

    @Test
    public void searchesTwoAirportsWithARouteAndDatesAndOpensTheBookingPageWithThem() throws Exception {
        backend.put("content/AirportLocationsContent/en_AU", new ObjectMapper().readTree(resource("airports.json")));
        HomeActivity activity = start();
        // The airport list must be cached before the picker can offer any codes.
        await(() -> !AirportRepository.getCachedAirportLocations().isEmpty());

        drawer(activity, R.id.book_flights);
        await(() -> content(activity) instanceof SearchFlightsFragment);
        // Two infants with one adult are refused, until a second adult comes along, while the
        // form still lacks its airports.
        View counts = content(activity).getView();
        View infantPlus = counts.findViewById(R.id.infant_count).findViewById(R.id.changeCountWidgetPlus);
        infantPlus.performClick();
        infantPlus.performClick();
        // Two infants with one adult show the quantities error, and a second adult hides it.
        assertEquals(View.VISIBLE, counts.findViewById(R.id.quantities_error).getVisibility());
        counts.findViewById(R.id.adult_count).findViewById(R.id.changeCountWidgetPlus).performClick();
        assertEquals(View.GONE, counts.findViewById(R.id.quantities_error).getVisibility());
        counts.findViewById(R.id.infant_count).findViewById(R.id.changeCountWidgetMinus).performClick();
        counts.findViewById(R.id.infant_count).findViewById(R.id.changeCountWidgetMinus).performClick();
        // These three taps take the counts back, which is why the booking URL below expects
        // adultCount=1.
        counts.findViewById(R.id.adult_count).findViewById(R.id.changeCountWidgetMinus).performClick();

        content(activity).getView().findViewById(R.id.choose_origin).performClick();
        await(() -> content(activity) instanceof AirportSearchFragment);
        // All four airports are offered before an origin is chosen.
        assertEquals(Arrays.asList("OOL", "MEL", "SYD", "NRT"), offered(activity));
        pick(activity, "SYD");
        // Gold Coast has no route from Sydney.
        assertEquals(Arrays.asList("MEL", "NRT"), offered(activity));
        pick(activity, "MEL");
        await(() -> content(activity) instanceof SearchFlightsFragment);

        content(activity).getView().findViewById(R.id.departing_date).performClick();
        idle();
        View dates = content(activity).getView();
        // Next moves the picker one month ahead, which is why the expected dates below use now
        // plus one month.
        dates.findViewById(R.id.date_picker_next).performClick();
        idle();
        day(dates, "10");
        // The second tab picks the return date.
        dates.findViewById(R.id.second_tab).performClick();
        idle();
        day(dates, "17");
        dates.findViewById(R.id.date_selector_confirm_button).performClick();
        await(() -> content(activity) instanceof SearchFlightsFragment);

        content(activity).getView().findViewById(R.id.search_button).performClick();
        await(() -> content(activity) instanceof FlightBookingFragment);
        String url = shadowOf(((FlightBookingFragment) content(activity)).webView).getLastLoadedUrl();
        LocalDate nextMonth = LocalDate.now().plusMonths(1);
        // Dates are expected as epoch seconds of midnight UTC on the chosen days; for example, run
        // in March, departure is 10 April and return is 17 April, each at 00:00 UTC.
        long departure = nextMonth.withDayOfMonth(10).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        long back = nextMonth.withDayOfMonth(17).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        assertTrue(url, url.contains("&origin=SYD&destination=MEL&adultCount=1"));
        assertTrue(url, url.contains("&departureDate=" + departure + "&returnDate=" + back));

        // The tab that reads "One way" makes the search one way.
        activity.onBackPressed();
        await(() -> content(activity) instanceof SearchFlightsFragment);
        View form = content(activity).getView();
        assertEquals("Return", ((TextView) form.findViewById(R.id.first_label)).getText().toString());
        TextView oneWay = form.findViewById(R.id.second_label);
        assertEquals("One way", oneWay.getText().toString());
        oneWay.performClick();
        await(() -> form.findViewById(R.id.returning_button).getVisibility() == View.GONE);
        form.findViewById(R.id.search_button).performClick();
        await(() -> content(activity) instanceof FlightBookingFragment);
        String oneWayUrl = shadowOf(((FlightBookingFragment) content(activity)).webView).getLastLoadedUrl();
        // The one-way URL keeps the departure date and has no returnDate parameter at all.
        assertTrue(oneWayUrl, oneWayUrl.contains("&departureDate=" + departure) && !oneWayUrl.contains("returnDate"));
    }

    @Test
    public void picksTheNearestAirportFromTheDevicesLocation() throws Exception {
        backend.put("content/AirportLocationsContent/en_AU", new ObjectMapper().readTree(resource("airports.json")));
        HomeActivity activity = start();
        await(() -> !AirportRepository.getCachedAirportLocations().isEmpty());
        // With location permission granted and the network provider enabled, the repository can
        // read a network fix.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Coordinates near Geelong, for which MEL is expected as the nearest airport.
        Location geelong = new Location(LocationManager.NETWORK_PROVIDER);
        geelong.setLatitude(-38.15);
        geelong.setLongitude(144.36);
        geelong.setTime(System.currentTimeMillis());

        AtomicReference<List<String>> nearest = new AtomicReference<>();
        // pair.second holds the list of nearest airport codes.
        AirportRepository.getNearestAirport().subscribe(pair -> nearest.set(pair.second));
        // The location is fed again on every check of the condition, so a listener that registers
        // late still gets a fix.
        await(() -> {
            shadowOf(locations).simulateLocation(geelong);
            return nearest.get() != null;
        });
        assertEquals(Arrays.asList("MEL"), nearest.get());

        // The origin picker offers it first, as the nearby airport.
        drawer(activity, R.id.book_flights);
        await(() -> content(activity) instanceof SearchFlightsFragment);
        content(activity).getView().findViewById(R.id.choose_origin).performClick();
        await(() -> content(activity) instanceof AirportSearchFragment);
        assertEquals("MEL", offered(activity).get(0));
    }

    /** A device flagged as in the US earlier gets the search form again once the booking page answers it in place. */
    @Test
    public void aBookingPageThatNoLongerSendsTheDeviceAwayClearsItsUsFlag() throws Exception {
        JsrPreferences.setUsIpAddress(RuntimeEnvironment.getApplication(), true);
        // Serves the booking page path with a plain body.
        backend.put("booking/", "booking");
        HomeActivity activity = start();
        // The US flag must be cleared at start-up before the form is expected from book flights.
        await(() -> !JsrPreferences.isUsIpAddress(RuntimeEnvironment.getApplication()));
        drawer(activity, R.id.book_flights);
        await(() -> content(activity) instanceof SearchFlightsFragment);
    }
}
