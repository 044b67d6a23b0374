/*
 * The presenter holds the view, the booking reference and the services, and its nested classes fit
 * one RxJava chain: BookingReferenceSource yields the reference, UpdateRequestFunction turns it
 * into the dotREZ passenger update, and UpdateSuccessHandler or UpdateErrorHandler finish the run.
 * Success posts BookingRefreshEvent and shows the result; failure reports the error. Both hide the
 * loading state and skip the view when it is null.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Saves the missing passenger details of one booking through dotREZ, then has the trip screen
 * reload the booking.
 */
public final class RequiredInformationPresenter {
    /**
     * Public and may be null; both handlers check it before calling it.
     */
    public RequiredInformationView view;
    /**
     * Read only when the reference Single is subscribed, so its value at subscription time is the
     * one sent.
     */
    public String bookingReference;
    public final FeatureToggleService configuration;
    public final BookingReferenceSource repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    final BookingRefresher2 bookingRefresher;
    final DotRezApi api;

    public RequiredInformationPresenter(BookingRefresher2 bookingRefresher, DotRezApi api, FeatureToggleService configuration) {
        this.bookingRefresher = bookingRefresher;
        this.api = api;
        this.configuration = configuration;
        // Built with this presenter, so the source always reads this presenter's reference.
        this.repository = new BookingReferenceSource(this);
    }

    /**
     * Supplies the booking reference when the update runs.
     */
    public static final class BookingReferenceSource {
        final RequiredInformationPresenter presenter;

        BookingReferenceSource(RequiredInformationPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * fromCallable defers the read; a null reference ends the Single with an error, as RxJava
         * 2 allows no null values.
         */
        public Single<String> load() {
            return Single.fromCallable(new Callable<String>() {
                @Override
                public String call() {
                    return presenter.bookingReference;
                }
            });
        }
    }

    /**
     * Sends the passengers' details for the booking reference.
     */
    public static final class UpdateRequestFunction implements Function<String, CompletableSource> {
        final RequiredInformationPresenter presenter;
        final List<PassengerRequiredInfo> passengers;

        public UpdateRequestFunction(RequiredInformationPresenter presenter, List<PassengerRequiredInfo> passengers) {
            this.presenter = presenter;
            this.passengers = passengers;
        }

        @Override
        public Completable apply(String bookingReference) {
            // Sends the reference with the passenger list captured when this function was built.
            return presenter.api.updatePassengers(bookingReference, passengers);
        }
    }

    public static final class UpdateSuccessHandler implements Action {
        final RequiredInformationPresenter presenter;

        public UpdateSuccessHandler(RequiredInformationPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // Posted before the view check, so the trip screen reloads even with no view attached.
            EventBusHelper.post(new BookingRefreshEvent());
            if (presenter.view != null) {
                presenter.view.hideLoading();
                presenter.view.showUpdateResult();
            }
        }
    }

    public static final class UpdateErrorHandler implements Consumer<Throwable> {
        final RequiredInformationPresenter presenter;

        public UpdateErrorHandler(RequiredInformationPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(Throwable error) {
            // Reported whether or not a view exists; loading is hidden, but no result is shown.
            ErrorReporter.report(error);
            if (presenter.view != null) {
                presenter.view.hideLoading();
            }
        }
    }
}
