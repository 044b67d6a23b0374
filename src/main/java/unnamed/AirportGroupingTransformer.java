/*
 * Collects a stream of airports into one map from country code to that country's airports, with
 * each list sorted by the localized label of the airport key. Nothing is emitted until upstream
 * completes, and an empty upstream gives an empty map.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.functions.Function;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.util.List;
import java.util.Map;

final class AirportGroupingTransformer
        implements ObservableTransformer<Airport, Map<String, List<Airport>>> {

    /**
     * Groups airports by country code, sorts each group and collects the groups into a map
     * keyed by country code.
     */
    @Override
    public ObservableSource<Map<String, List<Airport>>> apply(Observable<Airport> upstream) {
        Function countryCodeSelector = new Function() {
            @Override
            public Object apply(Object o) {
                return ((Airport) o).getAirportLocationsContent().getCountryCode();
            }
        };
        Observable groupedAirports = upstream.groupBy(countryCodeSelector);

        Function groupSorter = new Function() {
            @Override
            public Object apply(Object o) {
                return ((GroupedObservable<String, Airport>) o).toSortedList(AirportRepository.airportKeyComparator);
            }
        };
        // flatMapSingle waits for each group to complete and be sorted, so each emitted list holds
        // one whole country.
        Observable sortedGroups = groupedAirports.flatMapSingle(groupSorter);

        Function groupKeySelector = new Function() {
            @Override
            public Object apply(Object o) {
                // Taking element 0 is safe because groupBy opens a group only when an airport
                // arrives, so no sorted list is empty, and all its members share this country
                // code.
                return ((Airport) ((List) o).get(0)).getAirportLocationsContent().getCountryCode();
            }
        };
        return sortedGroups.toMap(groupKeySelector).toObservable();
    }
}
