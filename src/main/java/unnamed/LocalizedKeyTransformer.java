/*
 * Drops airports whose label lookup gives back the bare key and passes the others through
 * unchanged and in order.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

final class LocalizedKeyTransformer implements ObservableTransformer<Airport, Airport> {
    /**
     * Keeps only airports whose key has a label different from the key itself.
     */
    @Override
    public ObservableSource<Airport> apply(Observable<Airport> upstream) {
        return upstream.filter(new Predicate() {
            @Override
            public boolean test(Object o) {
                Airport airport = (Airport) o;
                // All three grouping pipelines in AirportRepository apply this filter before
                // grouping, so each key in their grouped lists has a label of its own.
                return !CultureManager.getBfairLabel(airport.getKey()).equals(airport.getKey());
            }
        });
    }
}
