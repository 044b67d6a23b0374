/*
 * Serves campaign banners from a memory cache, a local store and a remote source, then picks one
 * banner to show. fetchBanners returns the cache when present. Otherwise it tries local then
 * remote, or remote then local after invalidate, and takes the first result that is not the
 * EMPTY_BANNERS marker. Remote results are written to the local store and the cache, and a remote
 * error becomes the marker so the other source is tried. observeActiveBanners runs this on the io
 * scheduler and narrows the result to one banner.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;
import com.prinenor.jetstar.mobile.app.data.model.user.User;

import java.util.Comparator;

public final class CampaignBannerRepository implements CampaignBannersDataSource {
    private final LoginManager scheduler;
    private final CampaignBannersDataSource remoteSource;
    private final CampaignBannersDataSource localSource;

    /**
     * Filled by a successful remote read or a non-empty local read; cleared by invalidate.
     */
    CampaignBanners cachedBanners;
    /**
     * Reset when a remote fetch terminates or is disposed, so a failed reload does not keep
     * forcing remote first.
     */
    boolean invalidated = false;

    public CampaignBannerRepository(LoginManager scheduler, LocalCampaignBannersDataSource localSource, RemoteCampaignBannersDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.scheduler = scheduler;
    }

    /**
     * Makes the next fetchBanners skip the cache and try remote before local.
     */
    public final void invalidate() {
        invalidated = true;
        cachedBanners = null;
    }

    /**
     * Keeps banners that have started and have not ended, by device time in milliseconds, and puts
     * early-access-only banners first. It then drops early-access-only banners for non-members. A
     * member thus gets an early-access banner when one is active, and others get the first general
     * one. With nothing left, the Single fails with NoSuchElementException.
     */
    public final Single<CampaignBanner> observeActiveBanners() {

        return fetchBanners()
                .subscribeOn(Schedulers.io())
                .flatMapObservable(new Function<CampaignBanners, Observable<CampaignBanner>>() {
                    @Override
                    public final Observable<CampaignBanner> apply(CampaignBanners banners) {
                        return Observable.fromIterable(banners.getCampaignBanners());
                    }
                })
                .filter(new Predicate<CampaignBanner>() {
                    @Override
                    public final boolean test(CampaignBanner banner) {
                        long now = System.currentTimeMillis();
                        // Both bounds are inclusive, so a banner ending exactly at now still
                        // counts as active.
                        return banner.getBannerStartDate() <= now &&
                                (banner.getBannerEndDate() == null || now <= banner.getBannerEndDate());
                    }
                })
                .sorted(new Comparator<CampaignBanner>() {
                    @Override
                    public final int compare(CampaignBanner b1, CampaignBanner b2) {
                        int result;

                        if (b1.getCjEarlyAccessOnly() && !b2.getCjEarlyAccessOnly()) {
                            result = -1;
                        } else if (!b1.getCjEarlyAccessOnly() && b2.getCjEarlyAccessOnly()) {
                            result = 1;
                        } else {
                            result = 0;
                        }

                        return result;
                    }
                })
                .filter(new Predicate<CampaignBanner>() {
                    @Override
                    public final boolean test(CampaignBanner b1) {
                        // if the banner shouldn't be early access at all, always return it
                        // if it should only be visible to cj, then just return member status
                        User user = UserSession.currentUser;
                        boolean isMember = user != null && user.isClubJetstarMember();
                        Logger.v();

                        return isMember ? true : !b1.getCjEarlyAccessOnly();
                    }
                })
                .firstOrError();
    }

    @Override
    public final Single<CampaignBanners> fetchBanners() {
        Single<CampaignBanners> result;

        if (invalidated || cachedBanners == null) {
            Single<CampaignBanners> remote = fetchRemoteBanners();
            Single<CampaignBanners> local = fetchLocalBanners();

            // firstElement stops the concat at the first non-marker result, so the second source
            // is subscribed only when the first yields the marker. If both yield it, toSingle
            // fails with NoSuchElementException.
            result = (invalidated
                    ? Single.concat(remote, local) // reload data
                    : Single.concat(local, remote)) // just get some data, whether remote or local
                    .filter(new Predicate<CampaignBanners>() {
                        @Override
                        public final boolean test(CampaignBanners banners) {
                            // Compares against the marker instance itself, not by content.
                            return banners != LocalCampaignBannersDataSource.EMPTY_BANNERS;
                        }
                    })
                    .firstElement()
                    .toSingle();
        } else { // data is in memory
            result = Single.just(cachedBanners);
        }

        return result;
    }

    @Override
    public final void saveBanners(CampaignBanners banners) {
        localSource.clearBanners();
        localSource.saveBanners(banners);
    }

    @Override
    public final void clearBanners() {
        localSource.clearBanners();
    }

    /**
     * On success the banners are saved locally and cached. The error replacement comes after map,
     * so a failure while saving also becomes the marker instead of an error.
     */
    private Single<CampaignBanners> fetchRemoteBanners() {
        return remoteSource
                .fetchBanners()
                .map(new Function<CampaignBanners, CampaignBanners>() {
                    @Override
                    public CampaignBanners apply(CampaignBanners banners) {
                        saveBanners(banners);
                        cachedBanners = banners;

                        return banners;
                    }
                })
                .onErrorReturnItem(LocalCampaignBannersDataSource.EMPTY_BANNERS)
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        invalidated = false;
                    }
                });
    }

    /**
     * Errors from the local source are not replaced here; they reach the subscriber of
     * fetchBanners.
     */
    private Single<CampaignBanners> fetchLocalBanners() {
        return localSource
                .fetchBanners()
                .map(new Function<CampaignBanners, CampaignBanners>() {
                    @Override
                    public CampaignBanners apply(CampaignBanners banners) {
                        // A local read that found banners also fills the memory cache; the empty
                        // result is not cached, so the next fetch tries again.
                        if (banners != LocalCampaignBannersDataSource.EMPTY_BANNERS) {
                            cachedBanners = banners;
                        }
                        return banners;
                    }
                });
    }
}
