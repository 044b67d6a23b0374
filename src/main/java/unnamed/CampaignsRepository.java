package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers campaigns by name and the default campaign name; bypassCache makes the next fetch skip
 * that memory.
 */
public final class CampaignsRepository implements CampaignsDataSource {
    private CampaignsDataSource localSource;
    private CampaignsDataSource remoteSource;

    public String defaultCampaign;
    Map<String, Campaign> campaignsByName = new LinkedHashMap<>();

    /**
     * Set by clearCache; reset to false only in the callback at the end of fetchFromLocal.
     */
    boolean bypassCache = false;

    public CampaignsRepository(CampaignsLocalDataSource local, CampaignsRemoteDataSource remote) {
        this.localSource = local;
        this.remoteSource = remote;
    }

    /**
     * After this, getDefaultCampaign returns null without reading the db until bypassCache is
     * reset.
     */
    public void clearCache() {
        bypassCache = true;
        campaignsByName.clear();
        defaultCampaign = null;
    }

    @Override
    public void saveCampaigns(Campaigns campaigns) {
        // Cleared first so the saved Campaigns replaces the earlier rows instead of joining them;
        // the local reader takes only the first row.
        localSource.clearCampaigns();
        localSource.saveCampaigns(campaigns);
    }

    @Override
    public String getDefaultCampaign() {
        // Reads the db on each call while the value is null and bypassCache is clear.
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
    public dyb<Campaigns> fetchCampaigns() {
        return localSource.fetchCampaigns();
    }

    public dyb<Campaign> fetchDefaultCampaign() {
        // Passes the remembered name, which may still be null; fetchCampaign then matches against
        // defaultCampaign as it is set during the fetch.
        return fetchCampaign(defaultCampaign).b(ekg.b());
    }

    /**
     * fetch campaign by name; if name is null, fetch the default campaign
     */
    public dyb<Campaign> fetchCampaign(String name) {
        // Any of these conditions queries both sources; only a non-null name that already has an
        // entry in the map is answered from memory.
        if (name == null || bypassCache || campaignsByName == null || campaignsByName.get(name) == null) {
            dyb<Campaign> fromLocal = fetchFromLocal(name);
            dyb<Campaign> fromRemote = fetchFromRemote(name);

            // With bypassCache set, the remoteSource pipeline (fetchFromLocal) is placed first;
            // otherwise the localSource pipeline is.
            dyb<Campaign> observable = bypassCache ? dyb.a(fromLocal, fromRemote) : dyb.a(fromRemote, fromLocal);
            return observable.a(new dzr<Campaign>() {
                @Override
                public boolean test(Campaign campaign) {
                    // Identity check that drops the placeholder fetchFromLocal supplies when no
                    // campaign matched.
                    return campaign != CampaignsLocalDataSource.EMPTY_CAMPAIGN;
                }
            }).c().b();
        } else {
            return dyb.a(campaignsByName.get(name));
        }
    }

    /**
     * fetch from the remote source, record the refresh time and save the campaigns to local db;
     * if no campaign matches, pass an EMPTY_CAMPAIGN object to downstream.
     */
    private dyb<Campaign> fetchFromLocal(String name) {
        return remoteSource.fetchCampaigns()
                .a(recordRefreshTime())
                .a(flattenLocalCampaigns())
                .a(filterByName(name))
                .a(cacheCampaign())
                .c(CampaignsLocalDataSource.EMPTY_CAMPAIGN).a(new dzk() {
                    @Override
                    public void a() {
                        // Clears bypassCache so later calls use the map and the db again.
                        bypassCache = false;
                    }
                });
    }

    /**
     * fetch from local db and remember its default campaign
     */
    private dyb<Campaign> fetchFromRemote(String name) {
        return localSource.fetchCampaigns()
                .b(new dzp<Campaigns, Campaigns>() {
                    @Override
                    public Campaigns apply(Campaigns campaigns) {
                        defaultCampaign = campaigns.getDefault();
                        return campaigns;
                    }
                })
                .a(flattenRemoteCampaigns())
                .a(filterByName(name))
                .a(cacheCampaign());
    }

    private dyf<Campaigns, Campaigns> recordRefreshTime() {
        return new dyf<Campaigns, Campaigns>() {
            @Override
            public dye<Campaigns> a(dyb<Campaigns> upstream) {
                return upstream.b(new dzp<Campaigns, Campaigns>() {
                    @Override
                    public Campaigns apply(Campaigns campaigns) {
                        // Stamped before flattening, so the time is recorded even when no campaign
                        // matches the name.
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
    private dyf<Campaigns, Campaign> flattenLocalCampaigns() {
        return new dyf<Campaigns, Campaign>() {
            @Override
            public dye<Campaign> a(dyb<Campaigns> upstream) {
                return upstream.a(new dzp<Campaigns, dye<Campaign>>() {
                    @Override
                    public dye<Campaign> apply(Campaigns campaigns) {
                        // the message is built but not used
                        "save campaigns to local db: ".concat(String.valueOf(campaigns));
                        AppBootstrap.initStepThree();
                        // Updated before filterByName runs, so a null name is matched against this
                        // new default.
                        defaultCampaign = campaigns.getDefault();
                        saveCampaigns(campaigns);
                        return dyb.a(campaigns.getCampaigns());
                    }
                }, Integer.MAX_VALUE);
            }
        };
    }


    /**
     * flatten campaigns; emits nothing when there are none
     */
    private dyf<Campaigns, Campaign> flattenRemoteCampaigns() {
        return new dyf<Campaigns, Campaign>() {
            @Override
            public dye<Campaign> a(dyb<Campaigns> upstream) {
                return upstream.a(new dzp<Campaigns, dye<Campaign>>() {
                    @Override
                    public dye<Campaign> apply(Campaigns campaigns) {
                        if (campaigns.getCampaigns() == null) {
                            return dyb.b();
                        } else {
                            return dyb.a(campaigns.getCampaigns());
                        }
                    }
                }, Integer.MAX_VALUE);
            }
        };
    }

    /**
     * extract SpecialOffers from Campaign
     */
    public dyf<Campaign, SpecialOffer> extractSpecialOffers() {
        return new dyf<Campaign, SpecialOffer>() {
            @Override
            public dye<SpecialOffer> a(dyb<Campaign> upstream) {
                return upstream.a(new dzp<Campaign, dye<SpecialOffer>>() {
                    @Override
                    public dye<SpecialOffer> apply(Campaign campaign) {
                        return dyb.a(campaign.getOffers());
                    }
                }, Integer.MAX_VALUE);
            }
        };
    }

    /**
     * cache one campaign
     */
    private dyf<Campaign, Campaign> cacheCampaign() {
        return new dyf<Campaign, Campaign>() {
            @Override
            public dye<Campaign> a(dyb<Campaign> upstream) {
                return upstream.b(new dzp<Campaign, Campaign>() {
                    @Override
                    public Campaign apply(Campaign campaign) {
                        // A later campaign with the same name replaces the earlier one. Keys keep
                        // their case, so lookups in fetchCampaign are case-sensitive while
                        // filterByName is not.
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
    private dyf<Campaign, Campaign> filterByName(final String name) {
        return new dyf<Campaign, Campaign>() {
            @Override
            public dye<Campaign> a(dyb<Campaign> upstream) {
                return upstream.a(new dzr<Campaign>() {
                    @Override
                    public boolean test(Campaign campaign) {
                        // A null name selects the default campaign, read when the test runs, not
                        // when the filter was built.
                        if (name == null) {
                            // getName() must be non-null here, or the test throws.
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
    public dyf<SpecialOffer, SpecialOffer> filterOffersByStation(final String departureStation, final String arrivalStation) {
        return new dyf<SpecialOffer, SpecialOffer>() {
            @Override
            public dye<SpecialOffer> a(dyb<SpecialOffer> upstream) {
                return upstream.a(new dzr<SpecialOffer>() {
                    @Override
                    public boolean test(SpecialOffer offer) {
                        // A null station means no constraint; with both null every offer passes.
                        boolean result = true;
                        // filter by departure station
                        if (departureStation != null) {
                            // An offer with a null station fails this check, because
                            // equalsIgnoreCase(null) is false.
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
    public dyf<SpecialOffer, SpecialOffer> sortOffersByPrice() {
        return new dyf<SpecialOffer, SpecialOffer>() {
            @Override
            public dye<SpecialOffer> a(dyb<SpecialOffer> upstream) {
                return upstream.a(new Comparator<SpecialOffer>() {
                    @Override
                    public int compare(SpecialOffer offer1, SpecialOffer offer2) {
                        return (int) (offer1.getPrice() - offer2.getPrice());
                    }
                });
            }
        };
    }
}
