/*
 * Turns each map from country code to airports into a list of pairs. Each pair holds the localized
 * label of the country code and the keys of that country's airports in their existing order. The
 * pairs are then sorted by label with the Collator for the default locale, so the list reads
 * alphabetically by label rather than by code. One list is emitted for each incoming map, and it
 * is empty when the map is empty.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import android.util.Pair;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GroupedAirportsTransformer
        implements ObservableTransformer<Map<String, List<Airport>>,
        List<Pair<String, List<String>>>> {

    @Override
    public ObservableSource<List<Pair<String, List<String>>>> apply(
            Observable<Map<String, List<Airport>>> upstream) {
        return upstream.flatMap(new Function() {
            @Override
            public Object apply(Object groupedAirports) {
                return Observable.fromIterable(((Map) groupedAirports).entrySet())
                        .map(new Function() {
                            @Override
                            public Object apply(Object o) {
                                Map.Entry entry = (Map.Entry) o;
                                // The country code is upper-cased before the label lookup, so
                                // codes stored in either case are looked up by the same key.
                                String airportGroupKey = CultureManager.getBfairLabel(
                                        ((String) entry.getKey()).toUpperCase());
                                List<Airport> localAirports = (List<Airport>) entry.getValue();
                                List<String> airportKeys = new ArrayList<>();
                                // Keys keep the order in which they arrive. In the repository
                                // pipelines this is already label order from
                                // AirportGroupingTransformer.
                                for (Airport airport : localAirports) {
                                    airportKeys.add(airport.getKey());
                                }

                                return new Pair<>(airportGroupKey, airportKeys);
                            }
                        })
                        .toSortedList(new Comparator<Pair<String, List<String>>>() {
                            @Override
                            public int compare(Pair<String, List<String>> o1, Pair<String, List<String>> o2) {
                                return Collator.getInstance().compare(o1.first, o2.first);
                            }
                        })
                        .toObservable();
            }
        });
    }
}
