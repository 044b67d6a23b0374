package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class AirportGroupingTransformer
        implements dyf<Airport, Map<String, List<Airport>>> {

    /**
     * Groups airports by country code, sorts each group and collects the groups into a map
     * keyed by country code.
     */
    @Override
    public dye<Map<String, List<Airport>>> a(dyb<Airport> upstream) {
        dzp countryCodeSelector = new dzp() {
            @Override
            public Object apply(Object o) {
                return ((Airport) o).getAirportLocationsContent().getCountryCode();
            }
        };
        dzp valueSelector = dzx.a();
        int bufferSize = dyb.a();
        ear.a(countryCodeSelector, "keySelector is null");
        ear.a(valueSelector, "valueSelector is null");
        ear.a(bufferSize, "bufferSize");
        dyb groupedAirports = ekf.a(new efc(upstream, countryCodeSelector, valueSelector, bufferSize));

        dzp groupSorter = new dzp() {
            @Override
            public Object apply(Object o) {
                // Sorts each group by localized label using airportKeyComparator.
                return ((ekb) o).b(AirportRepository.airportKeyComparator);
            }
        };
        ear.a(groupSorter, "mapper is null");
        dyb sortedGroups = ekf.a(new eer(groupedAirports, groupSorter));

        dzp groupKeySelector = new dzp() {
            @Override
            public Object apply(Object o) {
                // Every group is non-empty and shares one country code, so the first airport's
                // code names the whole group.
                return ((Airport) ((List) o).get(0)).getAirportLocationsContent().getCountryCode();
            }
        };
        ear.a(groupKeySelector, "keySelector is null");
        Callable mapSupplier = ejv.a();
        dzl collector = dzx.a(groupKeySelector);
        ear.a(mapSupplier, "initialValueSupplier is null");
        ear.a(collector, "collector is null");
        // The result is a single map from country code to that country's sorted airports.
        return ekf.a(new edm(sortedGroups, mapSupplier, collector)).b();
    }
}
