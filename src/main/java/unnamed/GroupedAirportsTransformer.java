package unnamed;

import android.util.Pair;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Turns the country map into pairs of country label and airport keys, ordered by localized label
 * rather than by code.
 */
final class GroupedAirportsTransformer
        implements dyf<Map<String, List<Airport>>,
        List<Pair<String, List<String>>>> {

    @Override
    public dye<List<Pair<String, List<String>>>> a(
            dyb<Map<String, List<Airport>>> upstream) {
        return upstream.a(new dzp() {
            @Override
            public Object apply(Object groupedAirports) {
                return dyb.a(((Map) groupedAirports).entrySet())
                        .b(new dzp() {
                            @Override
                            public Object apply(Object o) {
                                Map.Entry entry = (Map.Entry) o;
                                // The code is upper-cased before the label lookup, so "au" and
                                // "AU" resolve to the same label.
                                String airportGroupKey = CultureManager.getBfairLabel(
                                        ((String) entry.getKey()).toUpperCase());
                                List<Airport> localAirports = (List<Airport>) entry.getValue();
                                List<String> airportKeys = new ArrayList<>();
                                // Keys keep the order of the list they come from.
                                for (Airport airport : localAirports) {
                                    airportKeys.add(airport.getKey());
                                }

                                return new Pair<>(airportGroupKey, airportKeys);
                            }
                        })
                        .b(new Comparator<Pair<String, List<String>>>() {
                            @Override
                            public int compare(Pair<String, List<String>> o1, Pair<String, List<String>> o2) {
                                // Compares labels by the default locale's collation rules instead
                                // of raw character order.
                                return Collator.getInstance().compare(o1.first, o2.first);
                            }
                        })
                        .b();
            }
        }, Integer.MAX_VALUE);
    }
}
