/*
 * Drives the home screen's special-offer section through a HomeContentListener view. fetchOffers
 * shows each active campaign banner from the banner cache. loadOffers runs it and, if it fails,
 * shows one featured offer instead, then builds the offer list. The list puts offers from the
 * selected departure airport first, then those from the nearest airport, then all others. It
 * excludes the featured offer, removes duplicates, and is shown only with at least three entries.
 * Every UI step checks view for null first, and the work ends in subscribe calls with no error
 * handler attached.
 */
package unnamed;

import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOfferIdentity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public final class SpecialOffersPresenter {
    public HomeContentListener view;
    public CampaignsRepository dataSource;
    /**
     * Set by fetchFeaturedOffer and read when the list filter runs, so the featured offer is not
     * repeated in the list; while null the filter passes everything.
     */
    SpecialOffer lastOffer;
    private CampaignBannerRepository offerCache;
    /**
     * When false, error handlers call showProgress just before hideProgress; it is public and not
     * written in this class.
     */
    public boolean refreshing;
    /**
     * Emitted alone when the offer flow is empty, giving a one-element list.
     */
    private static final SpecialOffer placeholderOffer = new SpecialOffer();

    public SpecialOffersPresenter(CampaignsRepository dataSource, CampaignBannerRepository offerCache) {
        this.dataSource = dataSource;
        this.offerCache = offerCache;
    }

    public final void refresh() {
        this.view.showNoOffers();
        this.view.hideOffers();

        // Only the banner stream runs again here; the offer list is not rebuilt. On failure the
        // view leaves the loading state and shows its content.
        this.fetchOffers().doOnError(new Consumer() {
            @Override
            public final void accept(Object it) {
                if (SpecialOffersPresenter.this.view != null) {
                    if (!SpecialOffersPresenter.this.refreshing) {
                        SpecialOffersPresenter.this.view.showProgress();
                    }

                    SpecialOffersPresenter.this.view.hideProgress();
                    SpecialOffersPresenter.this.view.showContent();
                }

            }
        }).subscribe();
    }

    public final void loadOffers() {
        // If the banner fetch fails, a featured offer is shown instead. andThen starts the offer
        // list only after that completes, so lastOffer is already set for its filter. If the
        // featured fetch also fails, the list is never built.
        this.fetchOffers().onErrorResumeNext(new Function() {
            @Override
            public final Object apply(Object o) {
                return fetchFeaturedOffer();
            }
        }).andThen(this.createOffersFlow()).subscribe();
    }

    public final void reloadOffers() {
        this.offerCache.invalidate();
        this.loadOffers();
    }

    private Completable fetchOffers() {
        AppBootstrap.initStepThree();
        // Each emitted banner clears any selection and shows that banner; the Completable ends
        // when the banner stream ends, and errors reach the caller.
        return this.offerCache.observeActiveBanners().observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        final CampaignBanner banner = (CampaignBanner) o;
                        return Completable.fromAction(new Action() {
                            @Override
                            public final void run() {
                                if (view != null) {
                                    view.clearSelection();
                                    view.hideProgress();
                                    view.showBanner(banner);
                                }

                            }
                        });
                    }
                });
    }

    private Completable createOffersFlow() {
        AppBootstrap.initStepThree();
        // Both preferences are read once, when the flow is built, not when it is subscribed.
        String fromStation = JsrPreferences.getSelectedFromAirport(JsrApplication.getAppContext());
        String nearestAirport = JsrPreferences.getNearestAirport(JsrApplication.getAppContext());

        // Each concat branch below subscribes to this whole chain separately, so each branch gets
        // its own toList and its own shuffle.
        Observable allSpecialOffers = this.dataSource.fetchCampaign(this.dataSource.defaultCampaign)
                .compose(this.dataSource.extractSpecialOffers())
                .filter(
                        new Predicate() {
                            @Override
                            public final boolean test(Object o) {
                                SpecialOffer offer = (SpecialOffer) o;
                                return lastOffer == null || !SpecialOfferIdentity.equals(offer, lastOffer);
                            }
                        })
                .toList()
                .map(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        List offers = (List) o;
                        // The shuffle happens in place on the collected list, so order within each
                        // airport tier is random.
                        Collections.shuffle(offers);
                        return offers;
                    }
                })
                .flatMapObservable(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        return Observable.fromIterable((List) o);
                    }
                });

        Observable fromSelected;
        Observable fromNearest;
        // A null or empty selected station leaves this tier empty.
        if (!TextUtils.isEmpty(fromStation)) {
            fromSelected = allSpecialOffers.compose(this.dataSource.filterOffersByStation(fromStation, null));
        } else {
            fromSelected = Observable.empty();
        }

        // Skipped when it equals the selected station, since that tier already holds the same
        // offers.
        if (!TextUtils.isEmpty(nearestAirport) && !nearestAirport.equals(fromStation)) {
            fromNearest = allSpecialOffers.compose(this.dataSource.filterOffersByStation(nearestAirport, null));
        } else {
            fromNearest = Observable.empty();
        }

        // concat subscribes to its sources one after another, so tier order is kept. distinct keys
        // on SpecialOfferIdentity and keeps the first appearance. For example, an offer from the
        // selected airport stays in the first tier and is dropped when it comes again in
        // allSpecialOffers.
        Observable offersFlow = Observable.concat(
                fromSelected,
                fromNearest,
                allSpecialOffers);

        return offersFlow.distinct(new Function() {
            @Override
            public final Object apply(Object offer) {
                return new SpecialOfferIdentity((SpecialOffer) offer);
            }
        }).subscribeOn(Schedulers.io()).defaultIfEmpty(placeholderOffer).serialize().toList().observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        final List offers = (List) o;
                        return Completable.fromAction(new Action() {
                            @Override
                            public final void run() {
                                if (view != null) {
                                    // Fewer than three offers hides the list. This includes the
                                    // lone placeholder from an empty flow, since its size is 1.
                                    if (offers.size() >= 3) {
                                        view.showOffers(offers);
                                        view.showOffersLoaded();
                                    } else {
                                        view.hideOffers();
                                        view.showNoOffers();
                                    }
                                }

                            }
                        });
                    }
                }).doOnError(new Consumer() {
                    @Override
                    public final void accept(Object it) {
                        if (view != null) {
                            view.hideOffers();
                            view.showNoOffers();
                        }

                    }
                });
    }

    private Completable fetchFeaturedOffer() {
        AppBootstrap.initStepThree();
        CampaignsRepository ds = this.dataSource;
        String selectedFromAirport = JsrPreferences.getSelectedFromAirport(JsrApplication.getAppContext());
        // Falls back to the nearest airport only when the selected value is null, not when it is
        // empty, unlike the TextUtils check in createOffersFlow.
        String stationCode = selectedFromAirport == null
                ? JsrPreferences.getNearestAirport(JsrApplication.getAppContext())
                : selectedFromAirport;

        // firstOrError turns an empty filtered result into an error, so a station with no offers
        // also takes the fallback below.
        Single<SpecialOffer> stationOffer = ds.fetchCampaign(ds.defaultCampaign)
                .compose(ds.extractSpecialOffers())
                .compose(ds.filterOffersByStation(stationCode, null))
                .compose(ds.sortOffersByPrice()).firstOrError();

        Single<SpecialOffer> fallbackOffer = ds.fetchCampaign(ds.defaultCampaign)
                .compose(ds.extractSpecialOffers()).compose(
                        ds.sortOffersByPrice()).firstOrError();

        // On error the station offer falls back to the default campaign's offer
        return stationOffer.onErrorResumeNext(fallbackOffer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function() {
                    @Override
                    public final Object apply(Object offer) {
                        final SpecialOffer offer2 = (SpecialOffer) offer;
                        return Completable.fromAction(new Action() {
                            @Override
                            public final void run() {
                                // Stored before the null check, so the list built next excludes
                                // this offer even when no view is attached.
                                lastOffer = offer2;
                                if (view != null) {
                                    view.clearSelection();
                                    view.showContent();
                                    view.showSelectedOffer(offer2);
                                }
                            }
                        });
                    }
                }).doOnError(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        // Both the station offer and the fallback failed, so the view leaves the
                        // loading state and falls back to the no-offers state.
                        if (view != null) {
                            if (!refreshing) {
                                view.showProgress();
                            }

                            view.hideProgress();
                            view.showContent();
                            view.hideOffers();
                            view.showNoOffers();
                        }

                    }
                });
    }
}
