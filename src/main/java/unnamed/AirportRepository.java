/*
 * Keeps the app's airport data: a static in-memory cache of location content with per-airport UTC
 * offsets, plus Rx pipelines that turn airport rows into country-grouped key lists. The cache is
 * loaded from bundled asset files, the local database or a network request, and each of these
 * loaders fills it through cacheAirportLocations, so airportLocations, utcOffsetsByKey and
 * cacheLoaded change together. findAirportByKey, getCachedAirportLocations and adjustByUtcOffset
 * only see data after one of loadAirportFiles, getAirportLocations or fetchAirportLocations has
 * filled the cache. The grouping methods chain the package's transformers and differ only in which
 * airports feed them.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;
import com.prinenor.jetstar.mobile.app.data.request.AirportLocationsContentQuery;
import com.prinenor.jetstar.mobile.app.data.request.AirportLocationsContentRequest;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import java.io.IOException;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpPost;

public final class AirportRepository {

    /**
     * Shared by every caller. This class only ever replaces the list, so a list handed out earlier
     * keeps its old contents after a reload.
     */
    static List<AirportLocationsContent> airportLocations = new ArrayList<>();
    /**
     * Set at the end of cacheAirportLocations, so true means the list and offsets are already
     * stored. While it holds, getAirportLocations skips the database.
     */
    static boolean cacheLoaded;

    /**
     * Offset in milliseconds for each airport key, filled by cacheAirportLocations. Entries are
     * added or overwritten but never removed, not even by resetAirports.
     */
    private static Map<String, Integer> utcOffsetsByKey = new HashMap<>();

    /**
     * Orders airports by their localized label, not by raw key, using the Collator for the default
     * locale, so lists read alphabetically in that locale.
     */
    static final Comparator<Airport> airportKeyComparator = (Airport o1, Airport o2) ->
            Collator.getInstance().compare(CultureManager.getBfairLabel(o1.getKey()),
                    CultureManager.getBfairLabel(o2.getKey()));

    /**
     * Turns off the DAO's object cache for location content. A SQLException is printed and
     * otherwise ignored.
     */
    public static void disableObjectCache() {
        try {
            JsrDb.getInstance(JsrApplication.getAppContext()).getDao(AirportLocationsContent.class)
                    .setObjectCache(false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void loadAirportFiles() {
        // Skipped once the preference flag is set, and also while the table is missing, so no
        // insert runs before the schema exists.
        if (!JsrPreferences.isAirportFilesLoaded(JsrApplication.getAppContext())
                && JsrDb.tableExists(AirportLocationsContent.class)) {
            try {
                AssetManager assetManager = JsrApplication.getAppContext().getAssets();
                String[] filenames = assetManager.list("airports");
                List<AirportLocationsContent> allContents = new ArrayList<>();
                for (int i = 0; i < filenames.length; i++) {
                    String filename = filenames[i];
                    AirportLocationsContent[] airportLocationsContents
                        = new JsonStreamHandler<>(AirportLocationsContent[].class
                        ).fromJson(assetManager, "airports/" + filename);
                    // A file that parses to null is skipped without stopping the remaining files.
                    if (airportLocationsContents != null) {
                        JsrDb.insertEntitiesInBatch(airportLocationsContents, AirportLocationsContent.class);
                        // Each file adds to the list that is cached once the loop finishes.
                        allContents.addAll(Arrays.asList(airportLocationsContents));
                    }
                }
                // Caching only when something was read keeps an empty asset folder from marking
                // the cache as loaded with an empty list.
                if (!allContents.isEmpty()) {
                    cacheAirportLocations(allContents);
                }
                // The flag is set even when no file held data. An IOException skips this line, so
                // a failed read is retried on the next call.
                JsrPreferences.setAirportFilesLoaded(JsrApplication.getAppContext(), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the in-memory airports, so the next read loads them from the database again.
     */
    public static void resetAirports() {
        // utcOffsetsByKey is left as it is, so adjustByUtcOffset keeps using the old offsets until
        // a reload overwrites them.
        airportLocations = new ArrayList<>();
        cacheLoaded = false;
    }

    public static Observable<List<AirportLocationsContent>> getAirportLocations() {
        // Runs on the io scheduler. The first call reads every row and fills the cache through
        // cacheAirportLocations. Later calls return the same list without touching the database
        // while cacheLoaded stays true.
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws SQLException {
                if (cacheLoaded) {
                    return airportLocations;
                }

                List<AirportLocationsContent> loadedLocations = JsrDb.getInstance(JsrApplication.getAppContext())
                        .getDao(AirportLocationsContent.class).queryForAll();
                cacheAirportLocations(loadedLocations);

                return airportLocations;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns observable airport key lists grouped by country name.
     */
    public static Observable<List<Pair<String, List<String>>>> getGroupedAirports() {
        // Order matters here. The country filter and the label filter run before grouping, so only
        // labelled airports in the culture's country reach the map. GroupedAirportsTransformer
        // then turns that map into label-sorted pairs of keys.
        return AirportRepository.getAllAirports()
                .subscribeOn(Schedulers.io()).compose(AirportRepository.createCountryFilter())
                .compose(new LocalizedKeyTransformer())
                .compose(new AirportGroupingTransformer())
                .compose(new GroupedAirportsTransformer());
    }

    /**
     * Returns observable airport key lists grouped by country name.
     */
    public static Observable<List<Pair<String, List<String>>>> getRouteAirportGroups(
            String airportCode) {
        // One key goes in. It is looked up, its route keys are expanded, and each destination key
        // is looked up again, then filtered and grouped like getGroupedAirports. An unknown code,
        // or an airport with no routes, ends in an empty map and so in an empty list.
        return Observable.just(airportCode).subscribeOn(Schedulers.io())
                .compose(new AirportByKeyTransformer()).compose(new AirportRoutesTransformer())
                .compose(new AirportByKeyTransformer()).compose(new LocalizedKeyTransformer())
                .compose(new AirportGroupingTransformer()).compose(new GroupedAirportsTransformer());
    }

    public static Observable<List<Pair<String, List<String>>>> getRouteGroups() {
        // Starts from every airport in the culture's country, so the groups list destinations
        // reachable from any of them.
        final Observable<Airport> getAirports = getAllAirports().subscribeOn(Schedulers.io())
                .compose(createCountryFilter());

        // The distinct step below drops a destination key already seen, so an airport served from
        // several home airports is looked up and listed once.
        return getAirports
            .compose(new AirportRoutesTransformer())
            // Passes each route key through unchanged.
            .distinct(new Function() {
                @Override
                public Object apply(Object o) {
                    return (String) o;
                }
            })
            .compose(new AirportByKeyTransformer())
            .compose(new LocalizedKeyTransformer())
            .compose(new AirportGroupingTransformer())
            .compose(new GroupedAirportsTransformer());
    }

    public static Observable<Pair<String, List<String>>> getNearestAirport() {
        // Collects every nearby key, nearest first, into one list and pairs it with the translated
        // heading. One pair is emitted even when no airport is in range, and in that case its list
        // is empty.
        return getNearestAirportKeys().toList().flatMapObservable(new Function() {
            @Override
            public Object apply(Object o) {
                List nearestAirport = (List) o;
                return Observable.just(Pair.create(
                        CultureManager.lookupTranslation("SO-NearestAirports"), nearestAirport));
            }
        });
    }

    public static void saveNearestAirport() {
        // firstOrError keeps only the nearest key. When none is in range, or the location or
        // database step fails, onError stores null so the old value is not kept.
        getNearestAirportKeys()
                .firstOrError()
                .subscribe(new DisposableSingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        String bfareKey = (String) o;
                        JsrPreferences.setNearestAirport(JsrApplication.getAppContext(), bfareKey);
                    }

                    @Override
                    public void onError(Throwable e) {
                        JsrPreferences.setNearestAirport(JsrApplication.getAppContext(), null);
                    }
                });
    }

    private static Observable<String> getNearestAirportKeys() {
        // A Single of the device location at low-power priority. zip waits for both this and the
        // airport list before computing any distance.
        Single userLocation = JsrApplication.appComponent.getLocationService()
                .requestLocation(LocationRequestPriority.PRIORITY_LOW_POWER);

        return Single.zip(
                getAllAirports().subscribeOn(Schedulers.io()).compose(createCountryFilter()).toList(),
                userLocation,
                new BiFunction() {
                    @Override
                    public Object apply(Object o, Object o1) {
                        List<Airport> airports = (List<Airport>) o;
                        Coordinates coordinates = (Coordinates) o1;
                        List<Pair<String, Double>> distances = new ArrayList<>();
                        // This compares against the same object as DEFAULT_LOCATION. When the
                        // service returned that fallback, the list stays empty and no airport is
                        // reported as nearest.
                        if (coordinates != LocationService.DEFAULT_LOCATION) {
                            for (Airport airport : airports) {
                                double distance;
                                // Airports missing either coordinate get -1, which the range
                                // filter below removes. A present value that is not a number makes
                                // parseDouble throw, and the whole stream then fails.
                                if (!TextUtils.isEmpty(airport.getLongitude())
                                        && !TextUtils.isEmpty(airport.getLatitude())) {
                                    double longitude = Double.parseDouble(airport.getLongitude());
                                    double latitude = Double.parseDouble(airport.getLatitude());
                                    Coordinates target = new Coordinates(longitude, latitude);
                                    distance = LocationService.distanceBetween(coordinates, target);
                                } else {
                                    distance = -1D;
                                }

                                Pair<String, Double> distancePair = Pair.create(airport.getKey(), distance);
                                distances.add(distancePair);
                            }
                        }
                        return distances;
                    }
                })
                .flatMapObservable(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return Observable.fromIterable((List) o);
                    }
                })
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        Pair pair = (Pair) o;
                        // Keeps distances from 0 to 200000 inclusive. The lower bound is what
                        // discards the -1 marker.
                        return (Double) pair.second >= 0.0 && (Double) pair.second <= 200000.0;
                    }
                })
                .sorted(new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Pair pair1 = (Pair) o1;
                        Pair pair2 = (Pair) o2;
                        // Compares the distances directly, nearest first.
                        return Double.compare((Double) pair1.second, (Double) pair2.second);
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return (String) ((Pair) o).first;
                    }
                });
    }

    private static ObservableTransformer<Airport, Airport> createCountryFilter() {
        // The culture is read once, when the transformer is built, not once per airport. A change
        // of culture only affects pipelines built afterwards.
        String culture = JsrPreferences.getCulture(JsrApplication.getAppContext());
        return new ObservableTransformer<Airport, Airport>() {
            @Override
            public ObservableSource<Airport> apply(Observable<Airport> upstream) {
                return upstream.filter(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        Airport airport = (Airport) o;
                        // With no stored culture every airport is dropped, so each pipeline using
                        // this filter ends up empty.
                        if (culture == null) {
                            return false;
                        }
                        // The characters at index 3 and 4 are taken as the country part, so a
                        // value shaped like xx-YY yields YY. That part is compared with the
                        // airport's country code ignoring case.
                        String countryCode = culture.substring(3, 5);
                        return countryCode.equalsIgnoreCase(airport.getAirportLocationsContent().getCountryCode());
                    }
                });
            }
        };
    }

    public static Observable<Airport> getAllAirports() {
        // Reads the whole Airport table in one query on the io scheduler, then flattens the list
        // so each row becomes its own emission.
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws SQLException {
                return JsrDb.getInstance(JsrApplication.getAppContext()).getDao(Airport.class).queryForAll();
            }
        })
        .subscribeOn(Schedulers.io())
        .flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return Observable.fromIterable((List) o);
            }
        });
    }

    public static void fetchAirportLocations(String culture, AirportLocationsCallback callback) {
        try {
            // Builds a POST whose JSON body wraps the culture in a location content query, with
            // the session header added by AppUtils.
            HttpPost httpPost = new HttpPost("https://mobile-api.example/Api/content");
            AppUtils.addSessionHeader(httpPost);

            AirportLocationsContentQuery query = new AirportLocationsContentQuery();
            query.setCulture(culture);
            AirportLocationsContentRequest request = new AirportLocationsContentRequest();
            request.setAirportLocationsContent(query);
            ObjectMapper mapper = new ObjectMapper();

            JsonStringEntity entity = new JsonStringEntity(mapper.writeValueAsString(request), "UTF-8");
            httpPost.setEntity(entity);

            JsonRequestTask<AirportLocationsContent[]> task =
                    new JsonRequestTask<>(AirportLocationsContent[].class);
            task.setOnJsonResponseListener(new JsonResponseListener<AirportLocationsContent[]>() {
                @Override public void onJsonResponse(AirportLocationsContent[] result, int statusCode) {
                    // Only status 200 counts as success. Each returned item is passed to
                    // replaceEntityInBatch before the in-memory cache is swapped for this
                    // response.
                    if (statusCode == 200) {
                        for (AirportLocationsContent airportLocationsContent : result) {
                            JsrDb.replaceEntityInBatch(airportLocationsContent, AirportLocationsContent.class);
                        }

                        // Arrays.asList wraps the response array itself, so the cached list is
                        // fixed-size.
                        List<AirportLocationsContent> airportLocationsList = Arrays.asList(result);
                        cacheAirportLocations(airportLocationsList);

                        if (callback != null) {
                            // Success fires after cacheAirportLocations, so a callback that
                            // synchronously reads getCachedAirportLocations sees the new list.
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            });

            task.execute(httpPost);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or starting the request reports failure straight away
            // instead of waiting for a response.
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Returns the cached list itself, not a copy. It is empty until a loader has run, and after
     * fetchAirportLocations it is the fixed-size list from that response.
     */
    public static List<AirportLocationsContent> getCachedAirportLocations() {
        return airportLocations;
    }

    /**
     * Scans only the in-memory cache, never the database. It returns null until the cache is
     * loaded, and also when no airport has the key.
     */
    public static Airport findAirportByKey(String key) {
        for (AirportLocationsContent airportLocationsContent : airportLocations) {
            final Collection<Airport> airports = airportLocationsContent.getAirports();
            if (airports != null) {
                for (Airport airport : airports) {
                    if (airport.getKey().equals(key)) {
                        return airport;
                    }
                }
            }
        }
        return null;
    }

    public static long adjustByUtcOffset(long date, String key) {
        // Subtracts the stored offset. For an airport whose getUtcOffset is 600, 600 * 60 * 1000 =
        // 36,000,000 ms are taken off. Keys with no entry return the date unchanged.
        if (utcOffsetsByKey.get(key) != null) {
            return date - utcOffsetsByKey.get(key);
        }
        return date;
    }

    private static void cacheAirportLocations(List<AirportLocationsContent> airportLocationsList) {
        // The caller's list becomes the cache directly, without copying.
        airportLocations = airportLocationsList;

        for (AirportLocationsContent airportLocationsContent : airportLocationsList) {
            if (airportLocationsContent.getAirports() != null) {
                for (Airport airport : airportLocationsContent.getAirports()) {
                    // The * 60 * 1000 converts getUtcOffset from minutes to milliseconds. A later
                    // load overwrites the offset for a repeated key.
                    int offset = airport.getUtcOffset() * 60 * 1000;
                    utcOffsetsByKey.put(airport.getKey(), offset);
                }
            }
        }

        // Set last, so cacheLoaded turns true only after this call has stored both the list and
        // the offsets.
        cacheLoaded = true;
    }
}
