/*
 * Loads the user's recent flight searches from the remote source and caches the latest non-null
 * list in a static field. It can also copy a chosen search into the saved search preferences.
 * loadRecentSearches repeats the repository's feature toggle check by reading its public fields
 * directly. It runs the fetch on the io scheduler and delivers the result to the callback on the
 * Android main thread.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Boxever Recent Searches
 */
public final class RecentSearches {
    /**
     * Shared by all callers and replaced by reference on each successful load. getRecentSearches
     * returns this same list object.
     */
    static List<BoxeverRecentSearch> recentSearches = new ArrayList<>();

    public static void loadRecentSearches(final RecentSearchesCallback callback) {

        BoxeverRepository repository = JsrApplication.appComponent.getBoxeverRepository();
        // A disabled toggle yields an immediate error, which reaches callback.onError on the main
        // thread without touching the remote source.
        Single<List<BoxeverRecentSearch>> recentSearchesData = !repository.featureToggleService.isBoxeverEnabled()
                ? Single.<List<BoxeverRecentSearch>>error(new IllegalStateException("Boxever feature toggle is off"))
                : repository.remoteSource.getRecentSearchesData().subscribeOn(Schedulers.io());

        recentSearchesData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<BoxeverRecentSearch>>() {
                    List<BoxeverRecentSearch> mRecentSearches = new ArrayList<>();

                    @Override
                    public void onSuccess(List<BoxeverRecentSearch> boxeverRecentSearches) {
                        // A null list keeps the cached searches unchanged, and the callback gets
                        // an empty list instead of null.
                        if (boxeverRecentSearches != null) {
                            mRecentSearches = boxeverRecentSearches;
                            recentSearches = mRecentSearches;
                        }
                        callback.onSuccess(mRecentSearches);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is not passed on, so the callback only learns that
                        // loading failed.
                        callback.onError();
                    }
                });
    }

    /**
     * Writes each field of the selected search into SearchFlightPreferences under fixed keys,
     * storing both dates as longs and the three passenger counts as ints.
     */
    public static void trackRecentSearch(BoxeverRecentSearch boxeverRecentSearch) {
        SearchFlightPreferences.putBoolean("is_one_way", boxeverRecentSearch.isOneWay());
        SearchFlightPreferences.putString("origin", boxeverRecentSearch.getOrigin());
        SearchFlightPreferences.putString("destination", boxeverRecentSearch.getDestination());

        SearchFlightPreferences.putLong("departing_date", boxeverRecentSearch.getDepartingDate());
        SearchFlightPreferences.putLong("returning_date", boxeverRecentSearch.getReturningDate());

        SearchFlightPreferences.putInt("adult_count", boxeverRecentSearch.getAdultCount());
        SearchFlightPreferences.putInt("child_count", boxeverRecentSearch.getChildCount());
        SearchFlightPreferences.putInt("infant_count", boxeverRecentSearch.getInfantCount());
    }

    public static List<BoxeverRecentSearch> getRecentSearches() {
        return recentSearches;
    }
}
