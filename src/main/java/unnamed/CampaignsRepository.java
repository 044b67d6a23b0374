/*
 * Serves campaigns and their offers by combining the database source and the network source with
 * an in-memory cache keyed by name. fetchCampaign either answers from the cache or chains two
 * stages: the database first and the network second by default, or the network first after
 * clearCache; the first matching campaign wins. Network results are saved to the database, and
 * both stages set defaultCampaign and fill the cache. The public transformers can be chained after
 * fetchCampaign to turn a campaign into a filtered, price-ordered offer stream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CampaignsRepository implements CampaignsDataSource {
    private CampaignsDataSource localSource;
    private CampaignsDataSource remoteSource;

    /**
     * Set from each Campaigns read from either source; filterByName uses it when the requested
     * name is null.
     */
    public String defaultCampaign;
    /**
     * Filled by cacheCampaign under the exact name; lookups are case-sensitive while filterByName
     * ignores case, so a name differing only in case misses here and takes the stream path.
     */
    Map<String, Campaign> campaignsByName = Collections.synchronizedMap(new LinkedHashMap<String, Campaign>());

    /**
     * While true, fetchCampaign skips the cache and goes network first, and getDefaultCampaign
     * skips the database; cleared in fetchFromLocal's doFinally.
     */
    boolean bypassCache = false;

    public CampaignsRepository(CampaignsLocalDataSource local, CampaignsRemoteDataSource remote) {
        this.localSource = local;
        this.remoteSource = remote;
    }

    /**
     * Empties only the in-memory state; the database rows stay and serve as the fallback after the
     * network stage.
     */
    public void clearCache() {
        bypassCache = true;
        campaignsByName.clear();
        defaultCampaign = null;
    }

    @Override
    public synchronized void saveCampaigns(Campaigns campaigns) {
        // Cleared first so the saved Campaigns replaces the earlier rows instead of joining them;
        // the local reader takes only the first row. One save at a time: the home and offers
        // screens may fetch at once, and two saves run together can store a campaign without its
        // legal section, which the offers list then fails on.
        localSource.clearCampaigns();
        localSource.saveCampaigns(campaigns);
    }

    @Override
    public String getDefaultCampaign() {
        // While bypassCache is set this returns the in-memory value, which is null right after
        // clearCache.
        if (defaultCampaign == null && !bypassCache) {
            // load it from local db
            defaultCampaign = localSource.getDefaultCampaign();
        }
        return defaultCampaign;
    }

    @Override
    public void clearCampaigns() {
        localSource.clearCampaigns();
    }

    /**
     * just fetch from local; do not fetch from remote.
     */
    @Override
    public Observable<Campaigns> fetchCampaigns() {
        return localSource.fetchCampaigns();
    }

    public Observable<Campaign> fetchDefaultCampaign() {
        // When the field is still null, fetchCampaign takes the stream path and the default is
        // resolved from whatever a source sets; subscribeOn(io) keeps the database read off the
        // caller's thread.
        return fetchCampaign(defaultCampaign).subscribeOn(Schedulers.io());
    }

    /**
     * fetch campaign by name; if name is null, fetch the default campaign
     */
    public Observable<Campaign> fetchCampaign(String name) {
        if (name == null || bypassCache || campaignsByName == null || campaignsByName.get(name) == null) {
            Observable<Campaign> fromLocal = fetchFromLocal(name);
            Observable<Campaign> fromRemote = fetchFromRemote(name);

            // concat subscribes to the second stage only after the first completes, and
            // firstOrError disposes once one item passes, so with bypassCache false and a match in
            // the database the network is never called.
            Observable<Campaign> observable = bypassCache ? Observable.concat(fromLocal, fromRemote) : Observable.concat(fromRemote, fromLocal);
            return observable.filter(new Predicate<Campaign>() {
                @Override
                public boolean test(Campaign campaign) {
                    // The sentinel comes from fetchFromLocal on any error, so a failed network
                    // call falls through to the other stage; if nothing passes, firstOrError
                    // signals NoSuchElementException.
                    return campaign != CampaignsLocalDataSource.EMPTY_CAMPAIGN;
                }
            }).firstOrError().toObservable();
        } else {
            return Observable.just(campaignsByName.get(name));
        }
    }

    /**
     * fetch from the remote source, record the refresh time and save the campaigns to local db;
     * if no campaign matches, pass an EMPTY_CAMPAIGN object to downstream.
     */
    private Observable<Campaign> fetchFromLocal(String name) {
        // defer postpones the call until subscription, so an empty culture's
        // IllegalArgumentException becomes onError and then EMPTY_CAMPAIGN instead of escaping
        // fetchCampaign.
        return Observable.defer(new Callable<ObservableSource<Campaigns>>() {
                    @Override
                    public ObservableSource<Campaigns> call() {
                        return remoteSource.fetchCampaigns();
                    }
                })
                .compose(recordRefreshTime())
                .compose(flattenLocalCampaigns())
                .compose(filterByName(name))
                .compose(cacheCampaign())
                .onErrorReturnItem(CampaignsLocalDataSource.EMPTY_CAMPAIGN).doFinally(new Action() {
                    @Override
                    public void run() {
                        bypassCache = false;
                    }
                });
    }

    /**
     * fetch from local db and remember its default campaign
     */
    private Observable<Campaign> fetchFromRemote(String name) {
        // No error handler here, so a database SQLException reaches the subscriber instead of
        // falling through to the network.
        return localSource.fetchCampaigns()
                .map(new Function<Campaigns, Campaigns>() {
                    @Override
                    public Campaigns apply(Campaigns campaigns) {
                        // Set before filterByName sees the items, so a null name matches the
                        // default just read.
                        defaultCampaign = campaigns.getDefault();
                        return campaigns;
                    }
                })
                .compose(flattenRemoteCampaigns())
                .compose(filterByName(name))
                .compose(cacheCampaign());
    }

    private ObservableTransformer<Campaigns, Campaigns> recordRefreshTime() {
        return new ObservableTransformer<Campaigns, Campaigns>() {
            @Override
            public ObservableSource<Campaigns> apply(Observable<Campaigns> upstream) {
                return upstream.map(new Function<Campaigns, Campaigns>() {
                    @Override
                    public Campaigns apply(Campaigns campaigns) {
                        // Stamped for every network response, before filtering, so it advances
                        // even when no campaign matches.
                        JsrPreferences.setLastSpecialOffersRefreshTime(JsrApplication.getAppContext(), System.currentTimeMillis());
                        return campaigns;
                    }
                });
            }
        };
    }

    /**
     * flatten campaigns and save them to local db
     */
    private ObservableTransformer<Campaigns, Campaign> flattenLocalCampaigns() {
        return new ObservableTransformer<Campaigns, Campaign>() {
            @Override
            public ObservableSource<Campaign> apply(Observable<Campaigns> upstream) {
                return upstream.flatMap(new Function<Campaigns, ObservableSource<Campaign>>() {
                    @Override
                    public ObservableSource<Campaign> apply(Campaigns campaigns) {
                        // the message is built but not used
                        "save campaigns to local db: ".concat(String.valueOf(campaigns));
                        AppBootstrap.initStepThree();
                        // The whole response is saved before any item is emitted, so the database
                        // holds it all even if only one campaign matches or the subscriber
                        // disposes early.
                        defaultCampaign = campaigns.getDefault();
                        saveCampaigns(campaigns);
                        return Observable.fromIterable(campaigns.getCampaigns());
                    }
                });
            }
        };
    }


    /**
     * flatten campaigns; emits nothing when there are none
     */
    private ObservableTransformer<Campaigns, Campaign> flattenRemoteCampaigns() {
        return new ObservableTransformer<Campaigns, Campaign>() {
            @Override
            public ObservableSource<Campaign> apply(Observable<Campaigns> upstream) {
                return upstream.flatMap(new Function<Campaigns, ObservableSource<Campaign>>() {
                    @Override
                    public ObservableSource<Campaign> apply(Campaigns campaigns) {
                        // A null or empty list emits nothing, so concat moves on to the other
                        // stage.
                        if (campaigns.getCampaigns() == null) {
                            return Observable.empty();
                        } else {
                            return Observable.fromIterable(campaigns.getCampaigns());
                        }
                    }
                });
            }
        };
    }

    /**
     * extract SpecialOffers from Campaign
     */
    public ObservableTransformer<Campaign, SpecialOffer> extractSpecialOffers() {
        return new ObservableTransformer<Campaign, SpecialOffer>() {
            @Override
            public ObservableSource<SpecialOffer> apply(Observable<Campaign> upstream) {
                return upstream.flatMap(new Function<Campaign, ObservableSource<SpecialOffer>>() {
                    @Override
                    public ObservableSource<SpecialOffer> apply(Campaign campaign) {
                        return Observable.fromIterable(campaign.getOffers());
                    }
                });
            }
        };
    }

    /**
     * cache one campaign
     */
    private ObservableTransformer<Campaign, Campaign> cacheCampaign() {
        return new ObservableTransformer<Campaign, Campaign>() {
            @Override
            public ObservableSource<Campaign> apply(Observable<Campaign> upstream) {
                return upstream.map(new Function<Campaign, Campaign>() {
                    @Override
                    public Campaign apply(Campaign campaign) {
                        // Runs after filterByName, so only matched campaigns are stored; a later
                        // campaign with the same name replaces the entry.
                        campaignsByName.put(campaign.getName(), campaign);
                        return campaign;
                    }
                });
            }
        };
    }

    /**
     * filter campaign by name
     */
    private ObservableTransformer<Campaign, Campaign> filterByName(final String name) {
        return new ObservableTransformer<Campaign, Campaign>() {
            @Override
            public ObservableSource<Campaign> apply(Observable<Campaign> upstream) {
                return upstream.filter(new Predicate<Campaign>() {
                    @Override
                    public boolean test(Campaign campaign) {
                        // defaultCampaign is read as each item is tested; if still null,
                        // equalsIgnoreCase(null) is false and nothing passes.
                        if (name == null) {
                            return campaign.getName().equalsIgnoreCase(defaultCampaign);
                        } else {
                            return campaign.getName().equalsIgnoreCase(name);
                        }
                    }
                });
            }
        };
    }

    /**
     * filter special offers by departure station, arrival station.
     */
    public ObservableTransformer<SpecialOffer, SpecialOffer> filterOffersByStation(final String departureStation, final String arrivalStation) {
        return new ObservableTransformer<SpecialOffer, SpecialOffer>() {
            @Override
            public ObservableSource<SpecialOffer> apply(Observable<SpecialOffer> upstream) {
                return upstream.filter(new Predicate<SpecialOffer>() {
                    @Override
                    public boolean test(SpecialOffer offer) {
                        // A null station leaves that end unconstrained: departure "ABC" with
                        // arrival null keeps every offer leaving ABC, while an offer with a null
                        // departure fails.
                        boolean result = true;
                        // filter by departure station
                        if (departureStation != null) {
                            result = departureStation.equalsIgnoreCase(offer.getDepartureStation());
                        }
                        // filter by arrival station
                        if (arrivalStation != null) {
                            result = result && arrivalStation.equalsIgnoreCase(offer.getArrivalStation());
                        }
                        return result;
                    }
                });
            }
        };
    }

    /**
     * sort offers by price, from lowest to highest.
    */
    public ObservableTransformer<SpecialOffer, SpecialOffer> sortOffersByPrice() {
        return new ObservableTransformer<SpecialOffer, SpecialOffer>() {
            @Override
            public ObservableSource<SpecialOffer> apply(Observable<SpecialOffer> upstream) {
                // sorted buffers every offer and emits only after upstream completes; prices
                // 120.0, 59.5, 80.0 come out as 59.5, 80.0, 120.0.
                return upstream.sorted(new Comparator<SpecialOffer>() {
                    @Override
                    public int compare(SpecialOffer offer1, SpecialOffer offer2) {
                        return Double.compare(offer1.getPrice(), offer2.getPrice());
                    }
                });
            }
        };
    }
}
