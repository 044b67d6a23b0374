/*
 * Fetches a browser id and per-journey offer collections from a remote source, and stores each
 * result in a local SQL-backed store before passing it on. Both remote calls run on the RxJava io
 * scheduler. The offers path is gated by the feature toggle service. When the toggle is off, the
 * returned stream errors with IllegalStateException and the remote source is never called. SQL
 * failures while storing never fail the stream, and the fetched value is still emitted.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.data.boxever.local.BoxeverLocalSource;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverRemoteSource;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import java.sql.SQLException;

/**
 * Boxever Repository
 */
public class BoxeverRepository {

    private static final String TAG = "dck";

    /**
     * Public and package-visible because RecentSearches reads the toggle and the remote source
     * directly instead of calling a method here.
     */
    public FeatureToggleService featureToggleService;

    BoxeverRemoteSource remoteSource;

    BoxeverLocalSource localSource;

    public BoxeverRepository(FeatureToggleService featureToggleService, BoxeverRemoteSource boxeverRemoteSource, BoxeverLocalSource boxeverLocalSource) {
        this.featureToggleService = featureToggleService;
        this.remoteSource = boxeverRemoteSource;
        this.localSource = boxeverLocalSource;
    }

    /**
     * This retrieves the browser id from the remote source
     *
     * @return browserId
     */
    public final Observable<String> fetchBrowserId() {
        // Each id is stored inside map, so the write happens on the io thread before subscribers
        // see the id. The first subscribeOn decides the thread, and the later one has no further
        // effect.
        return remoteSource.getBrowserId().subscribeOn(Schedulers.io()).map(incomeBrowserId -> {

            // persist the browser id
            try {
                localSource.storeOrUpdateBoxeverId(incomeBrowserId);
            } catch (SQLException e) {
                // A failed write is only printed and the id is still returned, so callers cannot
                // tell whether it was persisted.
                e.printStackTrace();
            }

            return incomeBrowserId;

        }).subscribeOn(Schedulers.io());
    }


    /**
     * This retrieves back the browser id from the database
     *
     * @return browser id stored in database
     */
    public final Observable<String> getLocalBrowserId() {
        return localSource.getBrowserId().subscribeOn(Schedulers.io());
    }

    public final Observable<Journey> loadOffers(Journey journey) {

        // The toggle is checked at call time as well as in requestOffers, so a disabled toggle
        // errors before any stream is built.
        if (!featureToggleService.isBoxeverEnabled()) {
            return Observable.error(new IllegalStateException("Boxever feature toggle is off"));
        }

        return requestOffers(journey)
                .map(incomeOfferCollection -> {
                    try {
                        // The offers are stored against the journey first. If storing throws,
                        // setBoxeverOfferCollection is skipped and the journey is emitted without
                        // the new offers.
                        localSource.storeBoxeverOfferCollection(incomeOfferCollection, journey);
                        journey.setBoxeverOfferCollection(incomeOfferCollection);
                    } catch (SQLException e) {
                        Logger.error();
                    }
                    return journey;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the raw remote offer stream for a journey, or an error stream when the toggle is
     * off.
     */
    private Observable<BoxeverOfferCollection> requestOffers(Journey journey) {

        if (!featureToggleService.isBoxeverEnabled()) {
            return Observable.error(new IllegalStateException("Boxever feature toggle is off"));
        }

        return remoteSource.getBoxeverOfferCollection(journey).subscribeOn(Schedulers.io());
    }

}
