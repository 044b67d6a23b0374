package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.HeroBanner;

/**
 * What the hero banner row shows: the campaign banner, the price range and an example route.
 */
public final class HeroBannerData {
    public final HeroBanner heroBanner;
    public final PriceRange priceRange;
    public final String departureStation;
    public final String arrivalStation;
    public final boolean duringEarlyAccess;

    public HeroBannerData(HeroBanner heroBanner, PriceRange priceRange, String departureStation,
                          String arrivalStation, boolean duringEarlyAccess) {
        this.heroBanner = heroBanner;
        this.priceRange = priceRange;
        this.departureStation = departureStation;
        this.arrivalStation = arrivalStation;
        this.duringEarlyAccess = duringEarlyAccess;
    }
}
