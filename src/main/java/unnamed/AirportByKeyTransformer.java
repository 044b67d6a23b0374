/*
 * Turns each airport key in the stream into the matching Airport row from the local database and
 * drops keys that have no row. The lookup runs synchronously on whichever thread delivers the key,
 * so callers place it after subscribeOn(Schedulers.io()).
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.sql.SQLException;
import java.util.List;

final class AirportByKeyTransformer implements ObservableTransformer<String, Airport> {

    @Override
    public ObservableSource<Airport> apply(Observable<String> upstream) {
        return upstream.flatMap(new Function() {
            @Override
            public Object apply(Object o) throws SQLException {
                String key = (String) o;
                List<Airport> airports = JsrDb.getInstance(JsrApplication.getAppContext())
                        .getDao(Airport.class).queryForEq("key", key);
                // Only the first row is used when several share the key. A null or empty result
                // becomes an empty stream rather than an error, so unknown keys vanish silently.
                Airport airport = airports != null && !airports.isEmpty() ? airports.get(0) : null;

                if (airport == null) {
                    return Observable.empty();
                }

                return Observable.just(airport);
            }
        });
    }
}
