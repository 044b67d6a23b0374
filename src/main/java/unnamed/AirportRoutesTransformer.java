/*
 * Expands each airport into the keys on its routes, with one emission per route entry in array
 * order.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

final class AirportRoutesTransformer implements ObservableTransformer<Airport, String> {
    @Override
    public ObservableSource<String> apply(Observable<Airport> upstream) {
        return upstream.flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                // A null routes array yields nothing for that airport instead of an error.
                // Duplicate keys are passed on for callers such as getRouteGroups to remove.
                String[] routes = ((Airport) o).getRoutes();
                if (routes == null) {
                    return Observable.empty();
                }

                return Observable.fromArray(routes);
            }
        });
    }
}
