/*
 * Drives the home screen: it binds the login prompt, next-trip card, special offers, hero offer,
 * campaign banner, popular destinations, marketing promotion and a status banner, and fills them
 * from repositories, a presenter and event-bus messages. The presenter calls back through the
 * offer and home-content listener methods, and bus subscribers run on the main thread between
 * registration in onStart and unregistration in onStop. Bookings from the repository stream and
 * from bus events all reach the trip card through setWidgetBooking, which also updates the
 * last-updated label and the presenter's refreshing flag. A pull-to-refresh or refresh action
 * starts one refresh cycle that ends only once three completion flags are all set. RxJava
 * subscriptions are collected in one CompositeDisposable that is cleared with the view.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.BookingFilter;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.PricePoint;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.MarketingWidget;
import com.prinenor.jetstar.mobile.app.view.home.HomeDestinationsWidget;
import com.prinenor.jetstar.mobile.app.view.home.HomeDestinationsWidget$1;
import com.prinenor.jetstar.mobile.app.view.home.HomeHeroCardWidget;
import com.prinenor.jetstar.mobile.app.view.home.HomeHeroCardWidget$1;
import com.prinenor.jetstar.mobile.app.view.home.HomeHeroCardWidget$2;
import com.prinenor.jetstar.mobile.app.view.home.nextflight.MyTripsWidget;

import java.text.DateFormat;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.AirportRepository;
import unnamed.AppBootstrap;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BoardingPassManager;
import unnamed.BoardingPassUpdateEvent;
import unnamed.BookingFilter2;
import unnamed.BookingHelper;
import unnamed.BookingHolder;
import unnamed.BookingRefresher2;
import unnamed.BookingRepository;
import unnamed.BookingUpdateEvent;
import unnamed.CultureManager;
import unnamed.DateFormats;
import unnamed.DialogResultListener;
import unnamed.EmptyLoginCallback;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.HomeContentListener;
import unnamed.LegacyMarker;
import unnamed.Lifecycle;
import unnamed.LoginEvent;
import unnamed.LoginManager;
import unnamed.MessageVisibilityEvent;
import unnamed.NotificationCoordinator;
import unnamed.CommandHandler;
import unnamed.PriceFormatter;
import unnamed.PromotionRepository;
import unnamed.PushNotifications;
import unnamed.RandomPromotionCallback;
import unnamed.RefreshEvent;
import unnamed.RefreshInfo;
import unnamed.RefreshListener;
import unnamed.SignupEntry;
import unnamed.SpecialOfferListener;
import unnamed.SpecialOffersAdapter;
import unnamed.SpecialOffersPresenter;
import unnamed.UserSession;
import unnamed.Watchdog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import android.support.v4.content.ContextCompat;

/**
 * Serves as the presenter's view while a view exists, as the swipe layout's refresh listener, and
 * as the offer listener for the offers holder and the hero card.
 */
public class HomepageFragment extends BaseFragment implements RefreshListener, SpecialOfferListener, HomeContentListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_login_widget)
    View loginWidget;
    @BindView(R.id.home_default_view)
    View defaultViewWidget;
    @BindView(R.id.home_popular_destinations)
    HomeDestinationsWidget popularDestinationsWidget;
    @BindView(R.id.home_my_trips_widget)
    MyTripsWidget myTripsWidget;
    @BindView(R.id.ptr_layout)
    SwipeRefreshLayout ptrLayout;
    @BindView(R.id.home_marketing_widget)
    MarketingWidget marketingWidget;
    @BindView(R.id.home_hero_widget)
    HomeHeroCardWidget heroWidget;
    @BindView(R.id.home_campaign_banner)
    View campaignBannerView;
    /**
     * Built in onCreateView around the bound campaign banner view; the banner callbacks write
     * straight into its child views.
     */
    private CampaignBannerViewHolder campaignBannerHolder;
    @BindView(R.id.home_special_offers)
    View specialOffersListView;
    /**
     * Built in onCreateView with this fragment as listener; onDestroyView unbinds it and marks it
     * uninitialized.
     */
    private HomeSpecialOffersHolder specialOffersHolder;
    @BindView(R.id.banner_container)
    BannerContainer bannerContainer;
    @BindView(R.id.home_last_updated)
    TextView lastUpdated;

    /**
     * These dependencies are never assigned in this class, so they must be set before
     * onCreateView, which uses the presenter and login manager at once.
     */
    public SpecialOffersPresenter presenter;
    public LoginManager loginManager;
    public BookingRefresher2 bookingRefresher;
    public PushNotifications pushNotifications;
    public RefreshInfo refreshInfo;
    public BookingRepository bookingRepository;
    public NotificationCoordinator notificationCoordinator;

    /**
     * Read from the "should_pop_to_login" argument; when true, onStart opens the login screen and
     * writes false back into the arguments, so a recreated view reads false.
     */
    private boolean shouldPopToLogin;

    /**
     * Guards startRefresh against overlapping cycles; endRefresh sets it back to false on every
     * call.
     */
    private boolean refreshing;
    /**
     * Last booking handed to setWidgetBooking; loadBookings compares each new result with it to
     * decide whether the card must be forced to update.
     */
    Booking currentBooking;
    /**
     * Set by startRefresh (already true when logged out) and by a FINISHED RefreshEvent.
     */
    boolean bookingsLoaded;
    /**
     * Set only when the promotions fetch started in startRefresh reports back.
     */
    boolean userLoaded;
    /**
     * Set by the 2-second watchdog, or at once when there are no bookings to wait for.
     */
    boolean refreshTimerDone;
    /**
     * Starts true for each cycle and is ANDed with the success value of every endRefresh call, so
     * one failure marks the whole cycle failed.
     */
    boolean refreshedSuccessfully;
    /**
     * Pending 2-second timer of the current refresh; onPause cancels it so its callback cannot end
     * a refresh after the screen has paused.
     */
    Watchdog watchdog;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window background through the host activity, so the fragment must already be
        // attached here.
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.home_window_background);

        // run a command that is still pending, if any
        CommandHandler pendingCommandHolder = JsrApplication.appComponent.getCommandHandler();
        // The pending command is cleared only when handleCommand reports it handled; an unhandled
        // command stays pending for the next creation.
        if (pendingCommandHolder.pendingCommand != null && pendingCommandHolder.handleCommand(pendingCommandHolder.pendingCommand)) {
            AppBootstrap.initStepFour();
            pendingCommandHolder.pendingCommand = null;
        }

        // Request code 1 is matched in onRequestPermissionsResult.
        requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ parameters from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_homepage, null);

        ButterKnife.bind(this, view);
        // Must come before any presenter call below, such as loadOffers from updateTripsView, so
        // that its callbacks reach this fragment.
        presenter.view = this;

        Bundle args = getArguments();
        if (args != null) {
            shouldPopToLogin = args.getBoolean("should_pop_to_login");
        }

        campaignBannerHolder = new CampaignBannerViewHolder(campaignBannerView);
        specialOffersHolder = new HomeSpecialOffersHolder(specialOffersListView, this);

        ptrLayout.setOnRefreshListener(this);

        // A logged-in user never sees the login prompt; for a logged-out user the home page is
        // tracked only while AdobeTracker.enabled is false, and updateLogin resets that flag.
        if (loginManager.isLoggedIn()) {
            loginWidget.setVisibility(View.GONE);
        }
        else {
            if (!AdobeTracker.enabled) {
                AdobeTracker.trackHomePage(false, null);
                AdobeTracker.enabled = true;
            }
        }

        // Slot 0 of the banner container holds the no-internet message; updateNetworkStatus hides
        // or shows the same slot later.
        if (!AppUtils.isNetworkConnected()) {
            bannerContainer.showBanner(0, CultureManager.lookupTranslation("MCI-app-NoInternet"));
        }

        if (loginManager.isLoggedIn()) {
            loadBookings();
        }

        //handle next booking state
        presenter.refreshing = myTripsWidget.booking != null;
        // Loads offers when online, otherwise asks the presenter to refresh from what it holds.
        updateTripsView();

        loadPromotions();

        if (getRightActionBar() != null)
            getRightActionBar().show();

        // A button that already reads "view boarding pass" while no passes are stored and the
        // reservation is not among the refreshed references is disabled and shows the retrieving
        // text until updateBoardingPassStatus enables it again.
        if (myTripsWidget.boardingPassButton != null) {
            if (myTripsWidget.boardingPassButton.getText().equals(CultureManager.lookupTranslation("App-MBP-ViewBoardingPass"))
                    && !BoardingPassManager.refreshedRefs.contains(myTripsWidget.booking.getReservationNumber())
                    && BoardingPassManager.countPasses(myTripsWidget.booking.getReservationNumber()) == 0) {

                myTripsWidget.boardingPassButton.setEnabled(false);
                myTripsWidget.boardingPassButton.setTranslatedText("App-MBP-RetrievingBoardingPass");
            }
        }

        if (loginManager.isLoggedIn()) {
            // Announces the signed-in state to the bus subscribers that are registered at this
            // point.
            EventBusHelper.post(new LoginEvent(true));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration here pairs with unregistration in onStop, so bus events reach this fragment
        // only while it is started.
        EventBusHelper.register(this);

        if (shouldPopToLogin) {
            // The cast requires the host to be a HomeActivity.
            loginManager.showLoginScreen((HomeActivity) getActivity(), SignupEntry.SignupEntryHome, new EmptyLoginCallback() {
                @Override
                public void onLoginResult(boolean success) {
                    super.onLoginResult(success);

                    if (success) {
                        // On success the "GL-LoggingIn" message is hidden; a failed or cancelled
                        // login leaves it alone.
                        EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
                    }
                }
            });

            Bundle args = getArguments();
            args.putBoolean("should_pop_to_login", false);
        }

        // Recorded on every start, including a return from another screen.
        pushNotifications.trackEvent(getContext(), "app_load");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes run the same bootstrap step; push registration happens only when the first
        // result is a grant, and an empty result array counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // location permission granted
                AppBootstrap.initStepThree();
                PushNotifications.registerPush(getContext(), true);
            } else {
                // location permission denied
                AppBootstrap.initStepThree();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showHomeLogo();
        setBackEnabled(false);
        setRefreshEnabled(true);
        setDefaultActionBar(true);
    }

    @Override
    public void onPause() {
        // The null check is needed because onDestroyView nulls ptrLayout.
        if (ptrLayout != null) {
            ptrLayout.setRefreshing(false);
        }
        if (watchdog != null) {
            watchdog.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches from the presenter and disposes the booking and airport streams before the
        // views are released.
        presenter.view = null;
        disposables.clear();
        super.onDestroyView();
        // Nulling these views makes late callbacks skip their work: loadPromotions checks
        // marketingWidget, setWidgetBooking checks myTripsWidget and endRefresh checks ptrLayout.
        loginWidget = null;
        myTripsWidget = null;
        marketingWidget = null;
        ptrLayout = null;
        // The holder is rebuilt in the next onCreateView, so it is marked uninitialized along with
        // the unbind.
        specialOffersHolder.unbinder.unbind();
        specialOffersHolder.initialized = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(final LoginEvent event) {
        EventBusHelper.ensureInitialized();

        // Clearing the flag lets the next logged-out onCreateView track the home page again.
        AdobeTracker.enabled = false;

        // The widget is null after onDestroyView, so an event that arrives then leaves the views
        // alone.
        if (loginWidget != null) {
            if (event.signedIn) loginWidget.setVisibility(View.GONE);
            else loginWidget.setVisibility(View.VISIBLE);
        }

        //re-init offers after the login state changes
        AppBootstrap.initStepThree();
        presenter.reloadOffers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(FlagEvent event) {
        EventBusHelper.ensureInitialized();

        // A checked flag hides the no-internet banner in slot 0; an unchecked one shows it again.
        if (event.checked) bannerContainer.hideBanner(0);
        else
            bannerContainer.showBanner(0, CultureManager.lookupTranslation("MCI-app-NoInternet"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNextBooking(BookingHolder event) {
        EventBusHelper.ensureInitialized();
        // Not a fresh update: the booking may replace the shown one if its next leg departs
        // sooner.
        setNextBooking(event.booking, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBooking(BookingUpdateEvent event) {
        EventBusHelper.ensureInitialized();
        // A fresh update: it is applied only when it is for the reservation already on the card.
        setNextBooking(event.booking, true);
    }

    /**
     * Decides whether an incoming booking goes on the card; nextBooking must not be null. The same
     * reservation always passes and is force-updated. Another reservation passes only for a
     * non-fresh event when it has a leg still to depart and either the card is empty or its
     * countdown is lower: with the shown booking's next leg at 5 and the incoming one at 3, 3 >= 5
     * is false and the card switches; at 7 the method returns and the card stays.
     */
    private void setNextBooking(Booking nextBooking, boolean freshUpdate) {
        Booking currentBoardingPass = myTripsWidget.booking;
        if ((currentBoardingPass == null) || !nextBooking.getReservationNumber().equals(currentBoardingPass.getReservationNumber())) {
            //an update only applies to the booking already shown
            if (freshUpdate) return;
            Leg nextLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(nextBooking));
            if (nextLeg == null) return; //can't fly no more
            //keep the booking whose next leg departs first
            if (currentBoardingPass != null) {
                Leg currentNextLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(currentBoardingPass));
                if (currentNextLeg != null && (nextLeg.getFlightCountdown() >= currentNextLeg.getFlightCountdown()))
                    return;
            }
        }

        setWidgetBooking(nextBooking, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBoardingPassStatus(BoardingPassUpdateEvent event) {
        EventBusHelper.ensureInitialized();

        // The upcoming segment of the shown booking is assumed non-null. The booking is matched by
        // its number: the card may hold a copy read back from the database.
        if (myTripsWidget.booking != null && event.booking.getReservationNumber().equals(myTripsWidget.booking.getReservationNumber())
                && myTripsWidget.boardingPassButton != null) {
            // The card keeps its current button state unless the upcoming segment allows an app
            // pass or a wallet pass.
            final Segment upcomingSegment = BookingFilter.getUpcomingSegment(myTripsWidget.booking);
            if (upcomingSegment.isWalletPassEnabled() || upcomingSegment.isAppPassEnabled()) {
                myTripsWidget.boardingPassButton.setEnabled(true);
                myTripsWidget.boardingPassButton.setVisibility(View.VISIBLE);
                myTripsWidget.boardingPassButton.setTranslatedText("App-MBP-ViewBoardingPass");
                // The handler reads the card's booking when clicked and picks the pass type from
                // the app and wallet flags, whether there is exactly one passenger and whether the
                // user is logged in.
                myTripsWidget.boardingPassButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BoardingPassManager.handlePassType(BoardingPassManager.getPassType(upcomingSegment.isAppPassEnabled(), upcomingSegment.isWalletPassEnabled(),
                                myTripsWidget.booking.getPassengers().size() == 1, loginManager.isLoggedIn()),
                                getActivity(), upcomingSegment.getJourney(), upcomingSegment);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatedBookings(LegacyMarker event) {
        EventBusHelper.ensureInitialized();
        // Subscribes to the next-booking stream again so the card reflects the changed bookings.
        loadBookings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        new StringBuilder("onRefreshEvent ").append(event.state);
        AppBootstrap.initStepThree();
        EventBusHelper.ensureInitialized();

        "-+-+--+-+-+-+-+-Event received ".concat(String.valueOf(event));
        AppBootstrap.initStepFour();

        // IN_PROGRESS only repeats a bootstrap step; FINISHED is the event that sets
        // bookingsLoaded for the refresh cycle, then ends the refresh with the event's success and
        // reloads the card.
        switch (event.state) {
            case IN_PROGRESS:
                if (event.success) {
                    AppBootstrap.initStepFour();
                }
                break;

            case FINISHED:
                AppBootstrap.initStepFour();
                this.bookingsLoaded = true;
                endRefresh(event.success);
                loadBookings();

                break;
            default:
                //skip
        }
    }

    private void loadBookings() {
        // Work runs on the IO scheduler and results arrive on the main thread, where the views may
        // be touched.
        Disposable subscription = bookingRepository.observeNextBooking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Booking result = (Booking) o;
                        // Forces the card to update when nothing was shown, the stream gives null,
                        // the reservation changed or check-in availability changed; the same
                        // reservation with the same availability updates without forcing.
                        final boolean shouldUpdate = currentBooking == null || result == null
                                || !currentBooking.getReservationNumber().equals(result.getReservationNumber())
                                || currentBooking.getCheckInAvailability() != result.getCheckInAvailability();
                        setWidgetBooking(result, shouldUpdate);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Any error from the stream empties the card.
                        setWidgetBooking(null, true);
                    }
                });

        disposables.add(subscription);
    }

    void setWidgetBooking(Booking booking, boolean forceUpdate) {
        new StringBuilder("setWidgetBooking: ").append(booking).append(" fresh: ").append(forceUpdate);
        AppBootstrap.initStepThree();

        // Null after onDestroyView, in which case the whole update is skipped and currentBooking
        // keeps its old value.
        if (myTripsWidget != null) {
            myTripsWidget.setBooking(booking, forceUpdate);
            // Passes that a refresh stored before the card had its booking give it its action, as
            // their update would have.
            if (booking != null && BoardingPassManager.countPasses(booking.getReservationNumber()) > 0) {
                updateBoardingPassStatus(new BoardingPassUpdateEvent(null, booking));
            }

            if (booking != null) {
                // Shows the last refresh time of the upcoming bookings; when none is recorded the
                // label is left as it was.
                BaseDateTime bookingState = refreshInfo.getLastRefreshTime(BookingFilter2.UPCOMING);
                if (bookingState != null) {
                    DateFormat format = DateFormats.getDateTimeFormat(getActivity());
                    lastUpdated.setText(CultureManager.lookupTranslation("App-LastUpdated") + " " + format.format(bookingState.getMillis()));
                    lastUpdated.setVisibility(View.VISIBLE);
                }
            }
            else {
                // With no booking the last-updated label is hidden.
                lastUpdated.setVisibility(View.GONE);
            }

            currentBooking = booking;

            // Reads the card's booking after setBooking; offers are reloaded only when having a
            // booking flips, not on every booking update.
            boolean refreshing = myTripsWidget.booking != null;
            if (presenter.refreshing != refreshing) {
                presenter.refreshing = refreshing;
                updateTripsView();
            }

            // A logged-out user never sees the trip card, even when a booking was delivered.
            if (!loginManager.isLoggedIn()) {
                myTripsWidget.setVisibility(View.GONE);
            }
        }
    }

    private void updateTripsView() {
        // With no connection the presenter refreshes instead of loading offers.
        if (AppUtils.isNetworkConnected()) {
            presenter.loadOffers();
        } else {
            presenter.refresh();
        }
    }

    @OnClick(R.id.home_default_view)
    void onDefaultHomeViewClicked() {
        // The default home view opens the flight search.
        SearchFlightsFragment.show(getFragmentManager());
    }

    @OnClick(R.id.home_sign_up_button)
    void onSignUpButtonClicked() {
        // Same completion handling as the login button, but opens the sign-up screen.
        loginManager.showSignupScreen((HomeActivity) getActivity(), SignupEntry.SignupEntryHome, new EmptyLoginCallback() {
            @Override
            public void onLoginResult(boolean success) {
                super.onLoginResult(success);

                if (success) {
                    EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
                }
            }
        });
    }

    @OnClick(R.id.home_log_in_button)
    void onLogInButtonClicked() {
        loginManager.showLoginScreen((HomeActivity) getActivity(), SignupEntry.SignupEntryHome, new EmptyLoginCallback() {
            @Override
            public void onLoginResult(boolean success) {
                super.onLoginResult(success);

                if (success) {
                    EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
                }
            }
        });
    }

    void loadPromotions() {
        // The callback is not assumed to run on the main thread, so both branches post to the UI
        // thread and skip the work when the fragment is detached or its view is gone.
        PromotionRepository.pickRandomPromotion(new RandomPromotionCallback() {
            @Override
            public void onSuccess(final Promotion result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (marketingWidget != null) {
                                marketingWidget.setVisibility(View.VISIBLE);
                                marketingWidget.setPromotion(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (marketingWidget != null) {
                                // A failure passes null to the widget and leaves its visibility as
                                // it was.
                                marketingWidget.setPromotion(null);
                            }
                        }
                    });
                }
            }
        });
    }

    private void startRefresh() {
        // Does nothing while a cycle runs or after the view is destroyed; offline it only stops
        // the spinner and no cycle starts.
        if (!refreshing && ptrLayout != null) {
            if (!AppUtils.isNetworkConnected()) {
                ptrLayout.setRefreshing(false);
                return;
            }

            refreshing = true;
            ptrLayout.setRefreshing(true);

            // Every later step runs in the account-info result, whatever result code it reports.
            loginManager.fetchAccountInfo(new DialogResultListener() {
                @Override
                public void onResult(int code) {
                    AppBootstrap.initStepThree();
                    notificationCoordinator.fetchNotifications();

                    // A logged-out user has no bookings to wait for, so that flag starts true and
                    // the timer is skipped.
                    bookingsLoaded = !loginManager.isLoggedIn();
                    userLoaded = false;
                    refreshedSuccessfully = true;

                    if (!bookingsLoaded) {
                        // end the refresh after 2 seconds even if the bookings are not loaded yet
                        refreshTimerDone = false;
                        watchdog = new Watchdog();
                        watchdog.schedule(new Runnable() {
                            @Override
                            public void run() {
                                // The timer sets its flag and calls endRefresh, which stops the
                                // spinner only once bookings and promotions are also done;
                                // whichever of the three finishes last hides it.
                                refreshTimerDone = true;
                                endRefresh(true);
                                watchdog = null;
                            }
                        }, 2000);

                        // bookingsLoaded becomes true only when a FINISHED RefreshEvent arrives in
                        // onRefreshEvent.
                        bookingRefresher.refresh(getScreenName(R.string.HP_app_home_screen_name), BookingFilter2.UPCOMING);
                    }
                    else {
                        refreshTimerDone = true;
                    }

                    if (loginManager.isLoggedIn()) {
                        UserSession.fetchNotifications();
                    }

                    // The cache is cleared first so the reload fetches offers again rather than
                    // reusing stored ones.
                    presenter.dataSource.clearCache();
                    presenter.reloadOffers();

                    // onOpen counts as a failed fetch; onClose reloads the marketing promotion and
                    // counts as success, and both mark the promotion step done.
                    PromotionRepository.fetchPromotions(new Lifecycle() {
                        @Override
                        public void onOpen() {
                            userLoaded = true;
                            endRefresh(false);
                        }

                        @Override
                        public void onClose() {
                            loadPromotions();
                            userLoaded = true;
                            endRefresh(true);
                        }
                    });
                }
            }, true);
        }
    }

    private void endRefresh(boolean success) {
        new StringBuilder("endRefresh ").append(bookingsLoaded).append(", ").append(userLoaded).append(", ").append(refreshTimerDone);
        AppBootstrap.initStepThree();

        // Clearing refreshing on every call lets a new pull start even while other parts of the
        // cycle are still pending.
        refreshing = false;
        // Example: the timer calls with true and the flag stays true; the promotions onOpen calls
        // with false and it turns false; a later FINISHED event with true cannot restore it, so
        // the failure branch below runs.
        refreshedSuccessfully &= success;

        if (bookingsLoaded && userLoaded && refreshTimerDone && getActivity() != null) {
            // Posted to the UI thread so the spinner is touched there whichever thread called, and
            // the activity is checked again because it may be gone by the time the runnable runs.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (ptrLayout != null) ptrLayout.setRefreshing(false);
                        if (!refreshedSuccessfully) {
                            AppBootstrap.initStepTwo();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRefreshAction() {
        // Both the toolbar refresh action and pull-to-refresh share startRefresh and its guard
        // against overlap.
        startRefresh();
    }

    // pull-to-refresh
    @Override
    public void onRefresh() {
        startRefresh();
    }

    @Override
    public void onOfferSelected(SpecialOffer offer) {
        // The offer's search is stored before the search screen opens.
        PriceFormatter.storeOfferSearch(offer);
        SearchFlightsFragment.show(getFragmentManager());
    }

    @Override
    public void onViewAllClicked() {
        SpecialOffersFragment.show(getFragmentManager());
    }

    @Override
    public void onOffersLoaded(List<SpecialOffer> offers) {
        AppBootstrap.initStepThree();

        // A null or empty list hides the offers section.
        if (CollectionUtils.isEmpty(offers)) {
            specialOffersHolder.rootView.setVisibility(View.GONE);
            return;
        }
        specialOffersHolder.rootView.setVisibility(View.VISIBLE);
        // show at most 6 offers
        List<SpecialOffer> shownOffers = offers.size() > 6 ? offers.subList(0, 6) : offers;
        // With 9 offers the adapter gets indices 0 to 5 as a subList view backed by the
        // presenter's list; with 4 offers it gets the list itself.
        SpecialOffersAdapter adapter = specialOffersHolder.adapter;
        adapter.offers = shownOffers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOffersEmpty() {
        AppBootstrap.initStepThree();
        specialOffersHolder.rootView.setVisibility(View.GONE);
    }

    @Override
    public void onHeroOffer(SpecialOffer offer) {
        AppBootstrap.initStepThree();
        // The card's click listener is set on every call, even when the offer is null.
        heroWidget.clickListener = this;
        // With no offer, a visible card fades to 0.1 alpha before its end action runs; an already
        // hidden card is left as is.
        if (offer == null) {
            if (heroWidget.getVisibility() == View.VISIBLE) {
                heroWidget.animate().alpha(0.1F).withEndAction(new HomeHeroCardWidget$1(heroWidget)).start();
            }
            return;
        }
        heroWidget.setVisibility(View.VISIBLE);
        // A large image from the offer is preferred; otherwise the image URL is built from the
        // arrival station.
        if (StringUtils.isNotBlank(offer.getArrivalStationLargeImageUrl())) {
            GlideImageLoader.with(heroWidget.getContext()).load(offer.getArrivalStationLargeImageUrl()).placeholder(R.drawable.hero_image_placeholder)
                    .into(heroWidget.imageView);
        } else {
            GlideImageLoader.with(heroWidget.getContext())
                    .load(GlideImageLoader.urlForAirportBig(offer.getArrivalStation())).placeholder(R.drawable.hero_image_placeholder)
                    .into(heroWidget.imageView);
        }
        // early access campaigns get their own background colour
        if (offer.getCampaign().isDuringEarlyAccessTime()) {
            heroWidget.overlayView.setBackgroundColor(ContextCompat.getColor(heroWidget.getContext(), R.color.early_access_overlay));
        } else {
            heroWidget.overlayView.setBackgroundColor(heroWidget.accentColor);
        }
        // Padding is reset to zero each time the card is filled.
        heroWidget.titleView.setPadding(0, 0, 0, 0);
        heroWidget.titleView.setText(HomeHeroCardWidget.getRouteCaption(offer));
        heroWidget.titleView.setTextColor(heroWidget.textColor);
        heroWidget.subtitleView.setText(CultureManager.getBfairLabel(offer.getArrivalStation()));
        heroWidget.subtitleView.setTextColor(heroWidget.textColor);
        heroWidget.captionView.setTextColor(heroWidget.textColor);
        heroWidget.dateView.setTextColor(heroWidget.textColor);
        // The price is formatted with the offer's currency, then given the suffix with the flag
        // set to true.
        String price = PriceFormatter.formatPrice(offer.getPrice(), offer.getCurrency());
        heroWidget.priceView.setText(PriceFormatter.formatPriceWithSuffix(price, heroWidget.getContext(), true));
        heroWidget.priceView.setTextColor(heroWidget.textColor);
        // Each new offer fades in from 0.1 to full alpha over 1000 ms.
        heroWidget.setAlpha(0.1F);
        heroWidget.animate().alpha(1.0F).setDuration(1000L).start();
        heroWidget.setOnClickListener(new HomeHeroCardWidget$2(heroWidget, offer));
    }

    @Override
    public void hideHeroOffer() {
        AppBootstrap.initStepThree();
        heroWidget.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultView() {
        AppBootstrap.initStepThree();
        defaultViewWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDefaultView() {
        AppBootstrap.initStepThree();
        defaultViewWidget.setVisibility(View.GONE);
    }

    @Override
    public void loadPopularDestinations() {
        AppBootstrap.initStepThree();

        // Each call adds a new subscription to the set that onDestroyView clears.
        Disposable subscription = AirportRepository.getAllAirports().toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        List list = (List) o;
                        HomeDestinationsWidget widget = popularDestinationsWidget;
                        FragmentManager fragmentManager = getFragmentManager();
                        // Stores the picked airports on the widget; a null or empty result hides
                        // it.
                        widget.airportsByCountry = HomeDestinationsWidget.pickRandomAirports(list);
                        if (widget.airportsByCountry != null && widget.airportsByCountry.size() != 0) {
                            if (widget.tracker == null) {
                                widget.tracker = JsrApplication.appComponent.getClockProvider();
                            }
                            DateTime now = widget.tracker.getClock();
                            // Rendering is rate-limited to once per 10 seconds: if the last render
                            // was at t seconds, a call at t+5 finds t+10 still after now and
                            // returns with the widget unchanged, while a call at t+10 or later
                            // renders again and records the time.
                            if (widget.selectedItem == null || !widget.selectedItem.withDurationAdded(10000L, 1).isAfter(now)) {
                                widget.selectedItem = now;
                                widget.setVisibility(View.VISIBLE);
                                Iterator<Airport> airportIterator = widget.airportsByCountry.values().iterator();
                                Iterator<View> viewIterator = widget.itemViews.iterator();
                                View.OnClickListener listener = new HomeDestinationsWidget$1(widget, fragmentManager);
                                // Airports and item views are paired in order and the loop stops
                                // at the shorter of the two.
                                while (airportIterator.hasNext() && viewIterator.hasNext()) {
                                    Airport airport = airportIterator.next();
                                    View view = viewIterator.next();
                                    view.setVisibility(View.VISIBLE);
                                    view.setOnClickListener(listener);
                                    TextView nameView = (TextView) view.findViewById(R.id.destination_text);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.destination_image);
                                    nameView.setText(HomeDestinationsWidget.getCountryCode2(airport));
                                    // prefer a bundled image, else load it from the web
                                    int resourceForAirport = GlideImageLoader.resourceForAirport(airport.getKey());
                                    // A bundled image other than the default airport one is used;
                                    // otherwise a small image is loaded by airport key, with the
                                    // default image as placeholder.
                                    if (!GlideImageLoader.isResourceDefaultAirport(resourceForAirport)) {
                                        GlideImageLoader.with(widget.getContext())
                                                .load(Integer.valueOf(resourceForAirport)).placeholder(GlideImageLoader.getDefaultAirportResource())
                                                .into(imageView);
                                    } else {
                                        GlideImageLoader.with(widget.getContext())
                                                .load(GlideImageLoader.urlForAirportSmall(airport.getKey()))
                                                .placeholder(GlideImageLoader.getDefaultAirportResource()).into(imageView);
                                    }
                                    // Each filled item fades in on its own.
                                    HomeDestinationsWidget.fadeIn(view);
                                }
                                // hide the views left without an airport
                                while (viewIterator.hasNext()) {
                                    viewIterator.next().setVisibility(View.GONE);
                                }
                            }
                            // Returns so the hide below only applies when no airports were picked.
                            return;
                        }
                        widget.setVisibility(View.GONE);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        //hide the Popular Destinations UI when failed to load airport list
                        popularDestinationsWidget.setVisibility(View.GONE);
                    }
                });

        disposables.add(subscription);
    }

    @Override
    public void hidePopularDestinations() {
        AppBootstrap.initStepThree();
        popularDestinationsWidget.setVisibility(View.GONE);
    }

    @Override
    public void onCampaignBanner(CampaignBanner banner) {
        AppBootstrap.initStepThree();

        // The banner is shown before it is filled, so its views are visible while the image loads.
        campaignBannerHolder.rootView.setVisibility(View.VISIBLE);
        CampaignBannerViewHolder holder = campaignBannerHolder;
        GlideImageLoader.with(holder.rootView.getContext()).load(banner.getImage()).centerCrop().into(holder.heroImageView);
        // Early-access-only banners get their own background drawable.
        if (banner.getCjEarlyAccessOnly()) {
            holder.heroBannerBackground.setBackgroundResource(R.drawable.campaign_banner_background_early_access);
        } else {
            holder.heroBannerBackground.setBackgroundResource(R.drawable.campaign_banner_background);
        }
        holder.titleView.setText(banner.getHeader());
        holder.subtitleView.setText(banner.getSubText());
        PricePoint pricePoint = banner.getPricePoint();
        holder.pricePrefixTextView.setText(pricePoint.getPriceTextPrefix());
        // The price line is formatted as a float in the price point's currency; the legal
        // indicator decides the suffix flag.
        String price = PriceFormatter.formatPrice(pricePoint.getPriceLine().floatValue(), pricePoint.getCurrency());
        holder.priceTextView.setText(PriceFormatter.formatPriceWithSuffix(price, holder.rootView.getContext(),
                pricePoint.getLegalIndicator().booleanValue()));
        holder.legalTextView.setText(banner.getLegalText());
        // the whole banner is clickable unless it has its own button
        View.OnClickListener clickListener = new CampaignBannerViewHolder$1(holder, banner);
        // With a button the banner's own text goes on it and the click goes through the button
        // only; otherwise the button is hidden and the whole banner takes the click.
        if (banner.getcTAAvailable()) {
            holder.ctaButton.setVisibility(View.VISIBLE);
            holder.ctaButton.setText(banner.getcTAText());
            holder.ctaButton.setOnClickListener(clickListener);
            return;
        }
        holder.ctaButton.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(clickListener);
    }

    @Override
    public void hideCampaignBanner() {
        AppBootstrap.initStepThree();
        // Hides the banner without clearing its image, text or listeners.
        campaignBannerHolder.rootView.setVisibility(View.GONE);
    }
}
