/*
 * Runs the special offers screen: a RecyclerView of campaign rows with pull-to-refresh, origin and
 * destination filter rows, a price slider and an offer list. The fragment is the view for
 * SpecialOffersPresenter2. User actions go to the presenter, and the presenter calls back the show
 * and hide methods here, which write into SpecialOffersAdapter2 fields and notify the affected
 * rows. The presenter field has to be assigned before onCreateView runs, because that method links
 * it to this view; onDestroyView unlinks it. A reload starts from a swipe, or from a
 * BookingRefreshEvent received between onStart and onStop.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingRefreshEvent;
import unnamed.CultureManager;
import unnamed.ErrorReporter;
import unnamed.EventBusHelper;
import unnamed.PriceFilterPredicate;
import unnamed.PriceFormatter;
import unnamed.PriceRange;
import unnamed.RefreshListener;
import unnamed.SpecialOffersAdapter2;
import unnamed.SpecialOffersListener;
import unnamed.SpecialOffersPresenter2;
import unnamed.SpecialOffersSubscriber;
import unnamed.SpecialOffersView;

public class SpecialOffersFragment
        extends BaseFragment
        implements RefreshListener, SpecialOffersListener, SpecialOffersView, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Argument key for the launch type; readArguments falls back to 0 when the key is absent.
     */
    private static final String KEY_LAUNCH_TYPE = "launch_type";
    /**
     * Argument key for the campaign name, also forwarded to SpecialOffersChangeAirportFragment in
     * showPriceLabel.
     */
    private static final String KEY_CAMPAIGN = "campaign_name";
    /**
     * Cache lifetime in milliseconds (600000 ms is ten minutes), compared with the stored last
     * refresh time in onCreateView.
     */
    private static final long EXPIRATION = 600000L;
    /**
     * Static, so one value is shared by every instance and outlives view recreation; only
     * setRefreshing writes it.
     */
    private static boolean refreshRequested;

    @BindView(R.id.special_offers_list)
    RecyclerView specialOffersList;
    @BindView(R.id.ptrLayout)
    SwipeRefreshLayout ptrLayout;
    @BindView(R.id.banner_container)
    BannerContainer bannerContainer;
    @BindView(R.id.no_campaign_hint_view)
    View noCampaignHint;
    /**
     * Also used to gate pull-to-refresh and to scroll to offer rows, so it must exist before those
     * calls.
     */
    LinearLayoutManager layoutManager;

    private SpecialOffersAdapter2 adapter;
    private int launchType;
    private String campaignName;
    /**
     * Replaced by any non-empty campaign title in showCampaign, and reapplied on every onResume.
     */
    private String title = "HP-SpecialOffers";

    /**
     * Not created here; it must be assigned from outside before onCreateView, or the first line
     * there fails on null.
     */
    public SpecialOffersPresenter2 presenter;

    public SpecialOffersFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reads arguments first so the campaign name below reflects the bundle.
        readArguments();

        final Context appContext = getContext();
        // A local copy: the default name is used only for tracking, and the field stays empty so
        // later loads still receive null.
        String campaignName = this.campaignName;
        if (TextUtils.isEmpty(campaignName))
            campaignName = appContext.getString(R.string.special_offers_default_campaign_name);

        String currentCulture = JsrPreferences.getJetstarCulture(appContext);

        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("campaignName", campaignName);
        attrs.put("culture", currentCulture);
        AdobeTracker.trackState(appContext.getString(R.string.flurry_special_offers_key), attrs);
    }

    /**
     * With no arguments both fields keep their defaults (launchType 0, campaignName null); a
     * missing int key also yields 0.
     */
    private void readArguments()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            launchType = args.getInt(KEY_LAUNCH_TYPE);
            campaignName = args.getString(KEY_CAMPAIGN);
        }
    }

    public static void show(FragmentManager fragmentManager)
    {
        // A null campaign name makes the fragment use the default name for tracking and pass null
        // to the presenter.
        showWithCampaign(fragmentManager, null);
    }

    public static void showForCampaign(FragmentManager fragmentManager, String campaignName)
    {
        showWithCampaign(fragmentManager, campaignName);
    }

    private static void showWithCampaign(FragmentManager fragmentManager, String campaignName)
    {
        Fragment fragment = new SpecialOffersFragment();
        Bundle args = new Bundle();
        // Launch type is always 0 here, so screens opened this way skip the nearest-airport
        // fallback and always call fetchCampaign in onCreateView.
        args.putInt(KEY_LAUNCH_TYPE, 0);
        args.putString(KEY_CAMPAIGN, campaignName);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_from_right, R.anim.fragment_slide_to_left);
        // The back stack entry is named after the class so callers can pop back to this screen by
        // name.
        transaction.replace(R.id.container, fragment).addToBackStack(SpecialOffersFragment.class.getSimpleName()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Linked before the presenter calls below, so callbacks they trigger reach this view.
        presenter.view = this;
        View view = inflater.inflate(R.layout.fragment_special_offers, container, false);
        ButterKnife.bind(this, view);
        // Re-read so the fields match the bundle each time the view is built.
        readArguments();

        // The adapter must exist before setPriceLabels and the campaign calls, because presenter
        // callbacks write into its fields.
        adapter = new SpecialOffersAdapter2(this);
        layoutManager = new LinearLayoutManager(getContext());
        specialOffersList.setLayoutManager(layoutManager);
        specialOffersList.setAdapter(adapter);
        specialOffersList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh only while the list is scrolled to the very top
                ptrLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        String origin = JsrPreferences.getSelectedFromAirport(getContext());
        // The nearest airport stands in only when no origin was chosen and the launch type is 1.
        if (origin == null && launchType == 1)
        {
            origin = JsrPreferences.getNearestAirport(getContext());
        }

        String destination = JsrPreferences.getSelectedToAirport(getContext());
        // If origin and destination are the same airport, the stored destination is cleared too,
        // so the pair never filters on one airport at both ends.
        if (destination != null && destination.equals(origin))
        {
            JsrPreferences.setSelectedToAirport(getContext(), null);
            destination = null;
        }

        presenter.setPriceLabels(origin, destination);
        ptrLayout.setOnRefreshListener(this);

        // Reload when no refresh is running and the last refresh is older than the expiration time
        if (launchType == 1 && (!refreshRequested && System.currentTimeMillis() > JsrPreferences.
                getLastSpecialOffersRefreshTime(JsrApplication.getAppContext()) + EXPIRATION))
        {
            // For example, last refresh stamped at t, now t + 600001 ms, launch type 1 and no
            // refresh pending: the campaign is reloaded.
            presenter.loadCampaign(campaignName);
        }
        else
        {
            // Every other case, including every launch through show or showForCampaign, calls
            // fetchCampaign instead.
            presenter.fetchCampaign(campaignName);
        }

        return view;
    }

    @Override
    public void onPause()
    {
        // Stops the spinner directly, so the static refreshRequested flag keeps its last value.
        ptrLayout.setRefreshing(false);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        showNativeHeader();
        setTitle(title);
        setBackEnabled(false);
        setRefreshEnabled(true);
    }

    @Override
    public void onDestroyView()
    {
        // Unlinks the view, mirroring the assignment in onCreateView.
        presenter.view = null;
        super.onDestroyView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Events are delivered only between onStart and onStop; any BookingRefreshEvent posted
        // while stopped is not received here.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSpecialOfferEvent(BookingRefreshEvent refreshEvent)
    {
        // A swipe already shows the spinner; an event posted from onRefreshAction needs it turned
        // on here.
        if (!ptrLayout.isRefreshing())
            ptrLayout.setRefreshing(true);
        loadCampaignWithBanner();
    }

    private void loadCampaignWithBanner()
    {
        // Banner 0 shows the no-internet text, but the campaign load below runs whether or not the
        // device is connected.
        if (!AppUtils.isNetworkConnected())
        {
            String noInternet = CultureManager.lookupTranslation("MCI-app-NoInternet");
            bannerContainer.showBanner(0, noInternet);
        }
        else
        {
            bannerContainer.hideBanner(0);
        }

        presenter.loadCampaign(campaignName);
    }

    @Override
    public void onRefreshAction()
    {
        // Posts an event rather than loading directly, so this fragment reloads through
        // onRefreshSpecialOfferEvent like any other subscriber.
        EventBusHelper.post(new BookingRefreshEvent());
    }

    private void setRefreshing(boolean refreshing)
    {
        // The only writer of the shared flag that onCreateView checks before deciding to reload.
        refreshRequested = refreshing;
        ptrLayout.setRefreshing(refreshing);
    }

    @Override
    public void showCampaign(Campaign campaign, String campaignTitle)
    {
        ErrorReporter.log("current culture: " + JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()));
        adapter.campaign = campaign;
        adapter.notifyDataSetChanged();
        // An empty title keeps the current one.
        if (!TextUtils.isEmpty(campaignTitle))
        {
            title = campaignTitle;
            setTitle(title);
        }
    }

    @Override
    public void showOffers(List<SpecialOffer> offers)
    {
        adapter.offers = offers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPriceRange(PriceRange filter)
    {
        adapter.priceFilter = filter;
        // A new price range rebinds only rows 0 and 4, not the whole list.
        adapter.notifyItemChanged(0);
        adapter.notifyItemChanged(4);
    }

    @Override
    public void onRefresh()
    {
        // A swipe reloads directly, without going through the event bus.
        loadCampaignWithBanner();
    }

    // Offers start after the five header rows of the list
    @Override
    public void scrollToOffers()
    {
        layoutManager.scrollToPositionWithOffset(5, 0);
    }

    @Override
    public void onOfferClicked(SpecialOffer offer)
    {
        // Stores the offer's search before the search screen opens, so that screen can read it.
        PriceFormatter.storeOfferSearch(offer);
        SearchFlightsFragment.show(getFragmentManager());
    }

    @Override
    public void onFromFilterTapped()
    {
        // Tapping the origin row calls showMinPrice on the presenter.
        presenter.showMinPrice();
    }

    @Override
    public void onToFilterTapped()
    {
        // Tapping the destination row calls showMaxPrice on the presenter.
        presenter.showMaxPrice();
    }

    @Override
    public void onPriceFilterChanged(int maxPrice)
    {
        // PriceFilterPredicate applies maxPrice to presenter.offers, and the result goes to
        // SpecialOffersSubscriber.
        SpecialOffersPresenter2 presenter = this.presenter;
        // Filtering runs on the io scheduler and the result is delivered on the main thread, where
        // it can update views.
        Observable.fromIterable(presenter.offers).filter(new PriceFilterPredicate(presenter, maxPrice)).toList().toObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpecialOffersSubscriber(presenter));
    }

    @Override
    public void changeOrigin()
    {
        onFromFilterTapped();
    }

    @Override
    public void changeDestination()
    {
        onToFilterTapped();
    }

    @Override
    public void showAllOffers()
    {
        // Showing all offers clears both airport filters and refetches the campaign.
        resetAirports();
    }

    @Override
    public void onOffersCount(int count)
    {
        // The list rows already reflect the count; nothing else on this screen shows it.
    }

    @Override
    public void onFromFilterDismissed()
    {
        presenter.showMinPrice();
    }

    @Override
    public void onToFilterDismissed()
    {
        presenter.showMaxPrice();
    }

    @Override
    public void resetAirports()
    {
        // Clears both stored airports, resets the labels, then refetches, in that order, so the
        // fetch runs without airport filters.
        JsrPreferences.setSelectedFromAirport(getContext(), null);
        JsrPreferences.setSelectedToAirport(getContext(), null);
        presenter.setPriceLabels(null, null);
        presenter.fetchCampaign(campaignName);
    }

    @Override
    public void showEmptyState()
    {
        noCampaignHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetContent()
    {
        noCampaignHint.setVisibility(View.GONE);
    }

    @Override
    public void showPriceLabel(int labelType, String previouslySelectedKey)
    {
        // Sends the label type, the previously selected key and the campaign name to the
        // change-airport screen.
        Fragment priceFilterFragment = new SpecialOffersChangeAirportFragment();
        Bundle args = new Bundle();
        args.putInt("airport_type", labelType);
        args.putString("previously-selected", previouslySelectedKey);
        args.putString(KEY_CAMPAIGN, campaignName);
        priceFilterFragment.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The no-op pop animations leave this list still when the user returns.
        transaction.setCustomAnimations(R.anim.fragment_slide_from_right, R.anim.fragment_slide_to_left,
                R.anim.dialog_noop, R.anim.dialog_noop);
        transaction.replace(R.id.container, priceFilterFragment).addToBackStack(null).
                commit();
    }

    @Override
    public void showLoading()
    {
        // Goes through setRefreshing so the shared flag tracks the spinner.
        setRefreshing(true);
    }

    @Override
    public void hideLoading()
    {
        setRefreshing(false);
    }

    @Override
    public void showPriceLabels(String origin, String destination)
    {
        adapter.origin = origin;
        // Rows 2 and 3 hold the origin and destination labels and are rebound one by one.
        adapter.notifyItemChanged(2);
        adapter.destination = destination;
        adapter.notifyItemChanged(3);
    }

    @Override
    public void scrollToOfferPosition(int position)
    {
        // Offer positions are offset past the five header rows, so offer 0 is list row 5.
        layoutManager.scrollToPositionWithOffset(position + 5, 0);
    }
}
