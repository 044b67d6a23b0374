/*
 * Checks the home page against data served by the test backend. It covers the campaign banner, or
 * without one an offer promoted to hero, and the offer carousel. It also covers the promotion
 * panel after a pull to refresh, popular destinations from stored airports, and a quick link.
 * startHome loads campaigns and banners for en_au, then goes through the splash and accepts the
 * opt-in. Taps on an offer, the hero and a quick link must open flight search. For an offer, the
 * saved search origin and destination must match its stations.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.service.LoadingService;
import com.prinenor.jetstar.mobile.app.view.MarketingWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AirportRepository;
import unnamed.SearchFlightPreferences;

public class HomepageFragmentTest extends AppTest {

    private static Fragment content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the app through the splash and the first-start opt-in to the home screen. */
    static HomeActivity startHome(boolean withBanner) throws Exception {
        // startHome must run before the activity starts, since the backend answers the campaign
        // paths with whatever was put here last.
        ObjectMapper json = new ObjectMapper();
        // An empty CampaignBanners array is how a start without a banner is set up.
        backend.put("campaigns?culture=en_au", json.readTree(resource("campaigns.json")));
        backend.put("campaign-banners?culture=en_au", withBanner ? json.readTree(resource("campaignbanners.json"))
                : json.readTree("{\"CampaignBanners\":[]}"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof PushNotificationOptScreenFragment);
        activity.findViewById(R.id.push_notification_opt_positive_button).performClick();
        await(() -> content(activity) instanceof HomepageFragment);
        return activity;
    }

    @Test
    public void showsTheBannerAndTheOffersAndATapOnAnOfferOpensItsFlightSearch() throws Exception {
        HomeActivity activity = startHome(true);
        RecyclerView carousel = activity.findViewById(R.id.home_special_offers_list);
        // two leading and two trailing cells around the five offers
        await(() -> carousel.getAdapter().getItemCount() == 9);
        View banner = activity.findViewById(R.id.home_campaign_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_hero_widget).getVisibility());
        // logged out: the log-in and sign-up prompt is up
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_login_widget).getVisibility());

        // The carousel is measured and laid out 4000 wide so that several cells get view holders.
        // Position 2, the first offer after the two leading cells, then exists.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 4000, 400);
        View card = carousel.findViewHolderForAdapterPosition(2).itemView;
        // The offer behind the card is read before the click, so the saved search can be compared
        // with its stations.
        SpecialOffer offer = ((SpecialOfferCardViewHolder) carousel.findViewHolderForAdapterPosition(2)).offer.offer;
        card.performClick();
        await(() -> content(activity) instanceof SearchFlightsFragment);
        // The flight search reads its origin and destination from these saved search preferences.
        assertEquals(offer.getDepartureStation(), SearchFlightPreferences.getString2("origin"));
        assertEquals(offer.getArrivalStation(), SearchFlightPreferences.getString2("destination"));
    }

    @Test
    public void withoutABannerTheCheapestOfferIsTheHeroAndLeftOutOfTheCarousel() throws Exception {
        HomeActivity activity = startHome(false);
        View hero = activity.findViewById(R.id.home_hero_widget);
        RecyclerView carousel = activity.findViewById(R.id.home_special_offers_list);
        // Eight cells means four offers plus the four leading and trailing cells, because the hero
        // offer left the carousel.
        await(() -> hero.getVisibility() == View.VISIBLE && carousel.getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, activity.findViewById(R.id.home_campaign_banner).getVisibility());

        hero.performClick();
        await(() -> content(activity) instanceof SearchFlightsFragment);
        // These are the hero offer's stations from the campaigns resource.
        assertEquals("SYD", SearchFlightPreferences.getString2("origin"));
        assertEquals("MEL", SearchFlightPreferences.getString2("destination"));
    }

    @Test
    public void aPullShowsThePromotionPanelWithItsWordsOnceItsImageHasLoaded() throws Exception {
        backend.loadShippedData();
        HomeActivity activity = startHome(true);
        ((HomepageFragment) content(activity)).onRefresh();
        MarketingWidget panel = activity.findViewById(R.id.home_marketing_widget);
        // The wait ends when the call-to-action view turns visible.
        await(() -> MarketingWidget.getCtaView(panel).getVisibility() == View.VISIBLE);
        assertEquals("Book now", MarketingWidget.getCtaView(panel).getText().toString());
    }

    @Test
    public void popularDestinationsShowTheStoredAirports() throws Exception {
        backend.put("content/AirportLocationsContent/en_AU", new ObjectMapper().readTree(resource("airports.json")));
        // the start-up job (it stores the airports) that the app hands to the job scheduler
        Robolectric.setupService(LoadingService.class).onHandleWork(new Intent(RuntimeEnvironment.getApplication(), LoadingService.class));
        // The home page is started only after the airports are cached, so popular destinations can
        // be built from them.
        await(() -> !AirportRepository.getCachedAirportLocations().isEmpty());
        // a few of the airports, those with an image of their own, each on a tile
        View destinations = startHome(false).findViewById(R.id.home_popular_destinations);
        await(() -> destinations.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aQuickLinkOpensItsScreen() throws Exception {
        HomeActivity activity = startHome(true);
        // The flights quick link must open flight search, like an offer does.
        activity.findViewById(R.id.home_quicklink_flights).performClick();
        await(() -> content(activity) instanceof SearchFlightsFragment);
    }
}
