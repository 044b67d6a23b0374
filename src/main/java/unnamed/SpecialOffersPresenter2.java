/*
 * Loads a campaign and its offers through one RxJava chain and pushes each stage to the view as it
 * arrives: first the campaign header, then the sorted offers, then the price range. Network work
 * and filtering run on io threads, and view calls run on the Android main thread behind null
 * checks, so a detached view is skipped. The view field must be set before fetchCampaign, which
 * calls showLoading without a check. The price labels set before a fetch are the ones its station
 * filter uses.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.List;

public final class SpecialOffersPresenter2 {
    Campaign campaign;
    public List<SpecialOffer> offers;
    public SpecialOffersView view;
    CampaignsRepository repository;
    private String minPriceLabel;
    private String maxPriceLabel;
    private Disposable fetchDisposable;

    public SpecialOffersPresenter2(CampaignsRepository repository) {
        this.repository = repository;
    }

    public final void loadCampaign(String slug) {
        repository.clearCache();
        fetchCampaign(slug);
    }

    public final void fetchCampaign(String campaignSlug) {
        "campaign: ".concat(String.valueOf(campaignSlug));
        AppBootstrap.initStepThree();
        view.showLoading();
        // Disposing the earlier fetch stops its results from reaching the view once a newer
        // request starts.
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        fetchDisposable = repository.fetchCampaign(campaignSlug).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Campaign, Campaign>() {
            @Override
            public final Campaign apply(Campaign loadedCampaign) {
                if (view != null) {
                    // Kept for the error path, which shows the empty state only when no campaign
                    // has ever loaded.
                    campaign = loadedCampaign;
                    view.resetContent();
                    boolean isSpecialCampaign = !loadedCampaign.getName().equals(repository.getDefaultCampaign());
                    // The title is the club title during early access, the standard title for any
                    // campaign other than the default, and null for the default.
                    view.showCampaign(loadedCampaign, loadedCampaign.isDuringEarlyAccessTime()
                            ? loadedCampaign.getHeroBanner().getCjTitle()
                            : isSpecialCampaign ? loadedCampaign.getHeroBanner().getTitle()
                            : null);
                }
                return loadedCampaign;
            }
        }).observeOn(Schedulers.io()).compose(repository.extractSpecialOffers()).compose(repository.filterOffersByStation(minPriceLabel, maxPriceLabel)).toSortedList(new Comparator<SpecialOffer>() {
            @Override
            public final int compare(SpecialOffer lhs, SpecialOffer rhs) {
                // Ascending by price, so the first and last offers bound the range computed below.
                return Double.compare(lhs.getPrice(), rhs.getPrice());
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<SpecialOffer>, List<SpecialOffer>>() {
            @Override
            public final List<SpecialOffer> apply(List<SpecialOffer> sortedOffers) {
                offers = sortedOffers;
                if (view != null) {
                    view.showOffers(sortedOffers);
                }
                return sortedOffers;
            }
        }).observeOn(Schedulers.io()).map(new Function<List<SpecialOffer>, PriceRange>() {
            @Override
            public final PriceRange apply(List<SpecialOffer> sortedOffers) {
                // An empty list makes get(0) throw, which ends in the error consumer with loading
                // hidden.
                SpecialOffer firstOffer = sortedOffers.get(0);
                SpecialOffer lastOffer = sortedOffers.get(sortedOffers.size() - 1);
                double minPrice = firstOffer.getPrice();
                double maxPrice = lastOffer.getPrice();
                // Prices are truncated to int: 89.99 and 499.5 give a range of 89 to 499.
                return new PriceRange((int) minPrice, (int) maxPrice, firstOffer.getCurrency());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PriceRange>() {
            @Override
            public final void accept(PriceRange priceRange) {
                if (view != null) {
                    view.hideLoading();
                    view.showPriceRange(priceRange);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    // campaign is not cleared between fetches, so a failed refetch keeps the
                    // earlier content rather than showing the empty state.
                    if (campaign == null) {
                        view.showEmptyState();
                    }
                }
            }
        });
    }

    /**
     * The labels are stored for the next fetch's station filter and shown at once.
     */
    public final void setPriceLabels(String minLabel, String maxLabel) {
        minPriceLabel = minLabel;
        maxPriceLabel = maxLabel;
        if (view != null) {
            view.showPriceLabels(minLabel, maxLabel);
        }
    }

    public final void showMinPrice() {
        if (view != null) {
            // Index 0 is the minimum label and 1 the maximum.
            view.showPriceLabel(0, minPriceLabel);
        }
    }

    public final void showMaxPrice() {
        if (view != null) {
            view.showPriceLabel(1, maxPriceLabel);
        }
    }
}
