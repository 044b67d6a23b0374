/*
 * Opens Special offers from the drawer with campaigns from campaigns.json and an empty banner
 * list, then checks the listed offers against the price and airport filters. listedPrices reads
 * the adapter: rows of view type 0 are offers, priced from adapter.offers at index i - 5, so
 * positions 0 to 4 are the leading header and filter rows. showsNoResults looks for a row of view
 * type 7. layOut gives the recycler a fixed 480 by 8000 size so holders exist for
 * findViewHolderForAdapterPosition.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.FilterPriceViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpecialOffersAdapter2;

public class SpecialOffersFragmentTest extends AppTest {

    private static Fragment content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** From the app's start, through the opt-in and the home screen, to the drawer's Special offers. */
    private static RecyclerView openSpecialOffers() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Responses are keyed by request path with the en_au culture.
        backend.put("campaigns?culture=en_au", json.readTree(resource("campaigns.json")));
        backend.put("campaign-banners?culture=en_au", json.readTree("{\"CampaignBanners\":[]}"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof PushNotificationOptScreenFragment);
        activity.findViewById(R.id.push_notification_opt_positive_button).performClick();
        await(() -> content(activity) instanceof HomepageFragment);
        // a drawer item takes taps on the row inside it
        ((ViewGroup) activity.findViewById(R.id.special_offers)).getChildAt(0).performClick();
        await(() -> content(activity) instanceof SpecialOffersFragment);
        RecyclerView list = activity.findViewById(R.id.special_offers_list);
        // loaded once the price range is known, or the no-results row is up
        await(() -> list.getAdapter().getItemCount() > 0 && (((SpecialOffersAdapter2) list.getAdapter()).priceFilter != null || showsNoResults(list)));
        return list;
    }

    /** Prices of the offer rows, as listed. */
    private static List<Double> listedPrices(RecyclerView list) {
        SpecialOffersAdapter2 adapter = (SpecialOffersAdapter2) list.getAdapter();
        List<Double> prices = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                // The offset of 5 maps position 5 to offers.get(0), position 6 to offers.get(1)
                // and so on.
                prices.add(adapter.offers.get(i - 5).getPrice());
            }
        }
        return prices;
    }

    private static boolean showsNoResults(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 7) return true;
        }
        return false;
    }

    private static void layOut(RecyclerView list) {
        // Without a measure and layout pass the recycler has no child holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    @Test
    public void listsTheOffersCheapestFirstAndThePriceFilterLeavesThoseUnderIt() throws Exception {
        RecyclerView list = openSpecialOffers();
        // Five offers in ascending price order.
        assertEquals(List.of(49.0, 59.0, 79.0, 99.0, 129.0), listedPrices(list));

        layOut(list);
        // Position 4 is the price filter row.
        FilterPriceViewHolder price = (FilterPriceViewHolder) list.findViewHolderForAdapterPosition(4);
        SeekBar.OnSeekBarChangeListener slider = Shadows.shadowOf(price.seekBar).getOnSeekBarChangeListener();
        // 49 to 129: half way is 89
        slider.onStartTrackingTouch(price.seekBar);
        // The start and stop tracking calls bracket the change as a drag would; with the limit at
        // 89, 99 and 129 drop out and three prices remain.
        price.seekBar.setProgress(50);
        slider.onStopTrackingTouch(price.seekBar);
        await(() -> listedPrices(list).size() == 3);
        assertEquals(List.of(49.0, 59.0, 79.0), listedPrices(list));
    }

    @Test
    public void anAirportChosenListsThatAirportsOffersAndAllAirportsListsEveryOffer() throws Exception {
        // The stored From airport is MEL before Special offers opens.
        JsrPreferences.setSelectedFromAirport(RuntimeEnvironment.getApplication(), "MEL");
        RecyclerView list = openSpecialOffers();
        // the first rows may come before the chosen airport's filter does
        await(() -> List.of(59.0, 99.0).equals(listedPrices(list)));

        // the From filter opens the airport choice; its first entry is every airport
        layOut(list);
        // Position 2 is the From filter row; its container opens the airport choice.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.flight_filter_from_container).performClick();
        HomeActivity activity = (HomeActivity) list.getContext();
        await(() -> content(activity) instanceof SpecialOffersChangeAirportFragment);
        ListView airports = activity.findViewById(R.id.lv_airports);
        int all = -1;
        for (int i = 0; i < airports.getCount() && all < 0; i++) {
            // Entries are compared by their string form with the fragment's label and the loop
            // stops at the first match; all stays -1 if there is none.
            if (SpecialOffersChangeAirportFragment.allAirportsLabel.equals(String.valueOf(airports.getItemAtPosition(i)))) all = i;
        }
        airports.performItemClick(null, all, all);
        // Choosing returns to a new SpecialOffersFragment, so the list is looked up again instead
        // of using the earlier reference.
        await(() -> content(activity) instanceof SpecialOffersFragment && activity.findViewById(R.id.special_offers_list) != null
                && listedPrices(activity.findViewById(R.id.special_offers_list)).size() == 5);
    }

    @Test
    public void anAirportWithoutOffersShowsTheNoResultsRowAndShowAllListsEveryOffer() throws Exception {
        // No offer in campaigns.json has PER as its From airport.
        JsrPreferences.setSelectedFromAirport(RuntimeEnvironment.getApplication(), "PER");
        RecyclerView list = openSpecialOffers();
        assertEquals(List.of(), listedPrices(list));
        assertEquals(true, showsNoResults(list));

        layOut(list);
        // With no offer rows, the no-results row is at position 5, right after the five leading
        // rows, and it holds the show_all button.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.show_all).performClick();
        await(() -> listedPrices(list).size() == 5);
    }
}
