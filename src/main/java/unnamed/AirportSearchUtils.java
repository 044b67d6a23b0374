/*
 * Builds the grouped airport lists for an airport picker. buildSearchAirportCountries filters each
 * country's airports by routes and an exclusion list, then sorts the airports and the countries.
 * It moves the user's culture country to the top, then adds a recent-searches group in front and,
 * when a last location is known, a nearby group. The nearby group is drawn only from airports that
 * passed the filter. getNonRouteAirportCountries feeds it an exclusion list built from a home
 * airport's routes.
 */
package unnamed;

import android.util.Pair;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;
import com.prinenor.jetstar.mobile.app.data.custom.SearchAirportCountry;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AirportSearchUtils {
    /**
     * Orders (distance, airport) pairs nearest first. Collections.sort is stable, so ties keep
     * their input order.
     */
    private static final Comparator<Pair<Double, Airport>> DISTANCE_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object obj, Object obj2) {
            Pair<Double, Airport> lhs = (Pair) obj;
            Pair<Double, Airport> rhs = (Pair) obj2;
            return Double.compare(lhs.first.doubleValue(), rhs.first.doubleValue());
        }
    };

    /**
     * The final order is: the nearby group if any, then the recent-searches group (always added,
     * even when empty), then the culture country, then the other countries in sorted order.
     */
    public static List<SearchAirportCountry> buildSearchAirportCountries(boolean checkForRoutes, List<AirportLocationsContent> airportLocations, List<Airport> exclusions, boolean isOrigin) {
        List<Airport> includedAirports = new ArrayList();
        List<SearchAirportCountry> countries = new ArrayList();

        for (AirportLocationsContent airportLocationContent : airportLocations) {
            Collection<Airport> airports = airportLocationContent.getAirports();
            if (airports != null && !airports.isEmpty()) {
                SearchAirportCountry country = new SearchAirportCountry();
                StringBuilder sb = new StringBuilder();
                sb.append("BFAIR-").append(airportLocationContent.getCountryCode());
                country.setCountryName(CultureManager.lookupTranslation(sb.toString()));
                country.setCountryCode(airportLocationContent.getCountryCode());
                country.setAirportLocationsContent(airportLocationContent);

                List<SearchAirport> searchAirportList = new ArrayList();

                for (Airport airport : airports) {
                    // && binds before ||, so an airport is dropped when route checking is on and
                    // it has no routes, or whenever it is in exclusions. Only kept airports enter
                    // includedAirports, the sole input to the nearby search.
                    boolean isRouteChecked = checkForRoutes && (airport.getRoutes() == null || airport.getRoutes().length == 0) || exclusions != null && exclusions.contains(airport);
                    if (!isRouteChecked) {
                        searchAirportList.add(new SearchAirport(airport));
                        includedAirports.add(airport);
                    }
                }

                // A country whose airports were all dropped is left out.
                if (!searchAirportList.isEmpty()) {
                    Collections.sort(searchAirportList);
                    country.setAirports(searchAirportList);
                    countries.add(country);
                }
            }
        }

        Collections.sort(countries);
        // The culture must contain an underscore: en_AU gives AU. A culture with no underscore
        // throws ArrayIndexOutOfBoundsException.
        String cultureCountry = JsrPreferences.getCulture(JsrApplication.getAppContext()).split("_")[1];

        for (SearchAirportCountry item : countries) {
            if (cultureCountry.equalsIgnoreCase(item.getCountryCode())) {
                // Removing inside the for-each works only because the loop breaks right after;
                // carrying on would throw ConcurrentModificationException.
                countries.remove(item);
                countries.add(0, item);
                break;
            }
        }

        List<Airport> airports = new ArrayList();

        // Recent searches are matched by key against all airports, including ones the filter
        // dropped. Results keep the recent-search order, each airport at most once; isOrigin picks
        // which end of each search to match.
        for (BoxeverRecentSearch boxeverRecentSearch : RecentSearches.getRecentSearches()) {
            for (AirportLocationsContent airportLocationContent : airportLocations) {
                Collection<Airport> countryAirports = airportLocationContent.getAirports();
                if (countryAirports != null) {
                    for (Airport countryAirport : countryAirports) {
                        if (isOrigin) {
                            if (countryAirport.getKey().equals(boxeverRecentSearch.getOrigin()) && !airports.contains(countryAirport)) {
                                airports.add(countryAirport);
                            }
                        } else if (countryAirport.getKey().equals(boxeverRecentSearch.getDestination()) && !airports.contains(countryAirport)) {
                            airports.add(countryAirport);
                        }
                    }
                }
            }
        }

        SearchAirportCountry recentCountry = new SearchAirportCountry();
        List<SearchAirport> recentAirports = new ArrayList();

        for (Airport airportRef : airports) {
            recentAirports.add(new SearchAirport(airportRef));
        }

        recentCountry.setAirports(recentAirports);
        recentCountry.setCountryName(CultureManager.lookupTranslation("BF01-RecentSearches"));
        countries.add(0, recentCountry);
        // With no known location, or no airport in range, no nearby group is added.
        Coordinates coordinates = JsrApplication.appComponent.getLocationService().lastLocation;
        if (coordinates != null) {
            List<Airport> nearbyAirports;
            SearchAirportCountry searchAirportCountry = new SearchAirportCountry();
            searchAirportCountry.setCountryName(CultureManager.lookupTranslation("BF01-NearbyAirports"));
            nearbyAirports = getNearbyAirports(coordinates.latitude, coordinates.longitude, includedAirports);
            if (!nearbyAirports.isEmpty()) {
                List<SearchAirport> nearbySearchAirports = new ArrayList();

                for (Airport airportRef : nearbyAirports) {
                    nearbySearchAirports.add(new SearchAirport(airportRef));
                }

                searchAirportCountry.setAirports(nearbySearchAirports);
                countries.add(0, searchAirportCountry);
            }
        }

        return countries;
    }

    /**
     * The result keeps only airports whose keys are in homeAirport's routes, because every other
     * airport goes into the exclusions. With null routes everything is excluded, leaving the
     * recent-searches group alone.
     */
    public static List<SearchAirportCountry> getNonRouteAirportCountries(Airport homeAirport, List<AirportLocationsContent> airportLocationsContents) {
        if (airportLocationsContents == null) {
            // With no location data the result is a single, empty recent-searches group.
            return buildSearchAirportCountries(false, new ArrayList(), null, false);
        }

        List<Airport> airportLocation = new ArrayList();

        for (AirportLocationsContent airportLocationsContent : airportLocationsContents) {
            Collection<Airport> airports = airportLocationsContent.getAirports();
            if (airports != null) {
                for (Airport airport : airports) {
                    String[] routes = homeAirport.getRoutes();
                    boolean isInRoute = false;
                    if (routes != null) {
                        for (String route : routes) {
                            if (route.equals(airport.getKey())) {
                                isInRoute = true;
                                break;
                            }
                        }
                    }

                    if (!isInRoute) {
                        airportLocation.add(airport);
                    }
                }
            }
        }

        return buildSearchAirportCountries(false, airportLocationsContents, airportLocation, false);
    }

    private static List<Airport> getNearbyAirports(double lat, double lng, List<Airport> airports) {
        List<Pair<Double, Airport>> measuredAirports = new ArrayList();
        // Coordinates takes longitude first, the same order used for airportCoords below.
        Coordinates deviceCoords = new Coordinates(lng, lat);

        for (Airport airport : airports) {
            // Airports with a missing or empty coordinate are skipped; a non-numeric one throws
            // NumberFormatException.
            if (airport.getLatitude() != null && airport.getLongitude() != null && !airport.getLatitude().isEmpty() && !airport.getLongitude().isEmpty()) {
                Coordinates airportCoords = new Coordinates(Double.parseDouble(airport.getLongitude()), Double.parseDouble(airport.getLatitude()));
                double distance = LocationService.distanceBetween(deviceCoords, airportCoords);
                // Only distances up to 200000, in distanceBetween's units, are kept.
                if (distance <= 200000.0D) {
                    measuredAirports.add(new Pair(distance, airport));
                }
            }
        }

        Collections.sort(measuredAirports, DISTANCE_COMPARATOR);
        List<Airport> nearbyAirports = new ArrayList();

        for (Pair pair : measuredAirports) {
            nearbyAirports.add((Airport) pair.second);
        }

        return nearbyAirports;
    }
}
