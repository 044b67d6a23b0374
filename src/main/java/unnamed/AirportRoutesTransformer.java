package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

/**
 * Expands each airport into its route keys. An airport whose routes array is null contributes
 * nothing instead of failing.
 */
final class AirportRoutesTransformer implements dyf<Airport, String> {
    @Override
    public dye<String> a(dyb<Airport> upstream) {
        return upstream.a(new dzp() {
            @Override
            public Object apply(Object o) {
                String[] routes = ((Airport) o).getRoutes();
                if (routes == null) {
                    return dyb.b();
                }

                return dyb.a(routes);
            }
        }, Integer.MAX_VALUE);
    }
}
