package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

final class LocalizedKeyTransformer implements dyf<Airport, Airport> {
    /**
     * Keeps only airports whose key has a label different from the key itself.
     */
    @Override
    public dye<Airport> a(dyb<Airport> upstream) {
        return upstream.a(new dzr() {
            @Override
            public boolean test(Object o) {
                Airport airport = (Airport) o;
                // A label equal to the key itself counts as untranslated, and such airports are
                // left out.
                return !CultureManager.getBfairLabel(airport.getKey()).equals(airport.getKey());
            }
        });
    }
}
