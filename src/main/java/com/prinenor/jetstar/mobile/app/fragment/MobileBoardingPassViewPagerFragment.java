/*
 * Shows a swipeable pager of mobile boarding passes. In flight mode it shows one page per leg of
 * the booking for a single passenger. In passenger mode, chosen by the show_passenger_list
 * argument, it shows one page per passenger checked in on the selected leg. onCreateView reads the
 * arguments and builds the leg or passenger list, then setupPages turns it into child fragments
 * through addPage, which also picks currentIndex from the previously selected leg or passenger.
 * onStart may slide the pager in and then selects currentIndex, while onPause writes the current
 * page's leg or passenger back into the arguments for the next onCreateView. Child pages call
 * showBoardingPass to open a pass link, and offline status reaches the banner as a FlagEvent on
 * the event bus.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView.ActivityInfo;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView.OnIntentPickedListener;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BoardingPassListener;
import unnamed.BookingHelper;
import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.PagerAdapterImpl;
import unnamed.ScreenBrightnessHelper;
import unnamed.ScreenUtils;
import unnamed.TrackingDataSupplier;

public class MobileBoardingPassViewPagerFragment extends BaseFragment implements BoardingPassListener, ViewPager.OnPageChangeListener {

    /**
     * A single scheduler thread shared by every instance, used here only to run the offline check
     * after the slide-in animation has finished.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
    @BindView(R.id.no_network_banner) LinearLayout noNetworkBanner;
    @BindView(R.id.mobileBookingRef) JsrTextView bookingReference;
    @BindView(R.id.pageIndicator) CirclePageIndicator pageIndicator;
    private Booking booking;
    private List<Fragment> fragments;
    private Passenger passenger;
    /**
     * Position of the page to show. addPage sets it when a page matches the saved leg or
     * passenger, and onPause takes it from the pager. It stays at its old value (0 at first) when
     * nothing matches.
     */
    private int currentIndex;
    /**
     * True only until the first onPause, so the slide-in animation and the deferred offline check
     * run once per fragment instance.
     */
    private boolean animated;
    private int screenWidth;
    /**
     * In passenger mode this is the leg whose passengers are listed. In flight mode it is the leg
     * whose page should be reselected.
     */
    Leg selectedLeg;
    private Passenger selectedPassenger;
    private ArrayList<Leg> legs;
    private boolean showPassengerList;
    ArrayList<Passenger> passengers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_boardingpass_pager, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            passenger = (Passenger) bundle.getSerializable("passenger");
            booking = (Booking) bundle.getSerializable("booking");
            selectedLeg = (Leg) bundle.getSerializable("selected_leg");
            selectedPassenger = (Passenger) bundle.getSerializable("selected_passenger");
            animated = bundle.getBoolean("animated");
            showPassengerList = bundle.getBoolean("show_passenger_list");
        }

        // Passenger mode needs a non-null selected_leg argument and lists only passengers whose
        // pax segment on it is checked in. Flight mode takes every leg sorted by departure, and
        // addPage filters out legs without a pass.
        if(showPassengerList) {
            passengers = new ArrayList<>();
            for(PaxSegment paxSegment : selectedLeg.getSegment().getPaxSegments()) {
                if(paxSegment.isHasCheckedIn()) {
                    passengers.add(paxSegment.getPassenger());
                }
            }
        } else {
            legs = new ArrayList<>();
            legs.addAll(BookingHelper.getLegsSortedByDeparture(booking));
        }

        pageIndicator.setFillColor(getResources().getColor(R.color.white));
        pageIndicator.setOnPageChangeListener(this);

        // Must run after passengers or legs is built above, because setupPages iterates whichever
        // list matches the mode.
        setupPages();
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The booking argument is required here, since its reservation number is read without a
        // null check.
        bookingReference.setText(CultureManager.lookupTranslation("GL-BookingReference") + ": " + booking.getReservationNumber());

        // In flight mode selectedLeg may be null when no leg was passed; trackEvent skips the leg
        // fields in that case.
        trackEvent(AdobeTracker.buildTrackingName("View Boarding Pass"), selectedLeg);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        setToolbarTitle(CultureManager.lookupTranslation("MCI-BoardingPass"));
        setLogo(R.drawable.boarding_pass_logo);
        setBackEnabled(true);
        setRefreshEnabled(false);
        setNotificationsEnabled(false);
        setDefaultActionBar(false);

        // When animated, the offline check is instead scheduled by onStart so the banner does not
        // appear mid-animation.
        if(!animated) {
            notifyIfOffline();
        }

        if(getRightActionBar() != null) {
            setToolbarTitle(CultureManager.lookupTranslation("MCI-BoardingPass"));
            // The subtitle counts pages from 1. For example, currentIndex 1 with 3 fragments gives
            // "2" of "3".
            if(showPassengerList) {
                setToolbarSubtitle(CultureManager.formatTranslation("App-MBP-PassengerXofY", String.valueOf(currentIndex + 1), String.valueOf(fragments.size())));
            } else {
                setToolbarSubtitle(CultureManager.formatTranslation("App-MBP-FlightXofY", String.valueOf(currentIndex + 1), String.valueOf(fragments.size())));
            }
        }

        // A single page needs no dots, so the indicator is hidden.
        if(fragments.size() == 1) {
            pageIndicator.setVisibility(View.GONE);
        }

        // Brightness is raised while the passes are visible and restored in onPause.
        ScreenBrightnessHelper.maximizeBrightness(getActivity());
    }

    @Override public void onStart() {
        super.onStart();

        // Registered here and unregistered in onStop, so banner events are handled only while the
        // fragment is started.
        EventBusHelper.register(this);

        if(animated) {
            AnimatorSet transitionSet = new AnimatorSet();
            // The pager starts one screen width to the right and glides to 0 with a back-ease-out
            // curve over 450 ms, after a 100 ms delay.
            viewPager.setTranslationX(screenWidth);
            Animator animator = Glider.glide(Skill.BackEaseOut, 450, ObjectAnimator.ofFloat(viewPager, "translationX", new float[]{screenWidth, 0}));
            transitionSet.playTogether(new Animator[]{animator});
            transitionSet.setDuration(450);
            transitionSet.setStartDelay(100);
            transitionSet.start();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    notifyIfOffline();
                }
            };

            // 750 ms is the 100 ms delay plus the 450 ms slide, plus a 200 ms margin. The check
            // runs on the executor thread, and the event is delivered to updateNetworkStatus on
            // the main thread because of its ThreadMode.MAIN.
            executor.schedule(r, 750, TimeUnit.MILLISECONDS);
        }

        // Restores the page chosen by addPage or saved by onPause.
        viewPager.setCurrentItem(currentIndex);

        disableSlidingMenu();
    }

    @Override public void onPause() {
        super.onPause();
        // Cleared in both the field and the arguments so a recreated view does not replay the
        // animation.
        animated = false;
        getArguments().putBoolean("animated", false);
        // Saves the leg (or passenger) of the current page into the arguments so onCreateView can
        // reselect it.
        try {
            // In flight mode the leg is read back from the current child page's "leg" argument. In
            // passenger mode the page position is used directly as an index into passengers.
            if(!showPassengerList) {
                selectedLeg = (Leg) fragments.get(viewPager.getCurrentItem()).getArguments().getSerializable("leg");
            } else {
                selectedPassenger = passengers.get(viewPager.getCurrentItem());
            }
            getArguments().putSerializable("selected_leg", selectedLeg);
            getArguments().putSerializable("selected_passenger", selectedPassenger);
        } catch (Exception e) {
            selectedLeg = null;
            selectedPassenger = null;
        } finally {
            currentIndex = viewPager.getCurrentItem();
        }
        ScreenBrightnessHelper.restoreBrightness(getActivity());
    }

    @Override public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(FlagEvent flagEvent) {
        EventBusHelper.ensureInitialized();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pageIndicator.getLayoutParams();
        // A checked flag hides the no-network banner and an unchecked one shows it.
        // notifyIfOffline only ever posts the unchecked case.
        if (flagEvent.checked) {
            this.noNetworkBanner.setVisibility(View.GONE);

        } else {
            this.noNetworkBanner.setVisibility(View.VISIBLE);
        }
        this.pageIndicator.setLayoutParams(layoutParams);
    }

    @Override public void onPageScrolled(int i, float v, int i1) {
        // required to override
    }

    /**
     * Keeps the subtitle in step with swipes, using the same 1-based "X of Y" text as onResume.
     */
    @Override public void onPageSelected(int position) {
        if(showPassengerList && getRightActionBar() != null) {
            getRightActionBar().setSubtitle(CultureManager.formatTranslation("App-MBP-PassengerXofY", String.valueOf(position + 1), String.valueOf(fragments.size())));
        } else {
            if (getRightActionBar() != null) {
                getRightActionBar().setSubtitle(CultureManager.formatTranslation("App-MBP-FlightXofY", String.valueOf(position + 1), String.valueOf(fragments.size())));
            }
        }
    }

    @Override public void onPageScrollStateChanged(int i) {
        // required to override
    }

    /**
     * Wraps the pass URL in an ACTION_VIEW intent and lets the user pick an app in a bottom sheet.
     * Picking closes the sheet, launches that app and tracks "Add to Wallet" for this leg.
     */
    @Override public void showBoardingPass(final BoardingPass boardingPass, final Leg leg) {
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(boardingPass.getPasskitUrl()));
        IntentPickerSheetView intentPickerSheet = new IntentPickerSheetView(getActivity(), intent, "Open web boarding pass", new OnIntentPickedListener() {
            @Override public void onIntentPicked(ActivityInfo activityInfo) {
                bottomSheet.dismissSheet();
                startActivity(activityInfo.getConcreteIntent(intent));
                String trackingName = AdobeTracker.buildTrackingName("Add to Wallet");
                trackEvent(trackingName, leg);
            }
        });

        bottomSheet.showWithSheetView(intentPickerSheet);
    }

    private void setupPages() {
        fragments = new ArrayList<>();

        // Counts only the pages actually added, because addPage returns the index unchanged when
        // it skips a leg or passenger.
        int index = 0;

        if(showPassengerList) {
            for(Passenger p : passengers) {
                index = addPage(index, selectedLeg, p, true);
            }
        } else {
            for(Leg leg : legs) {
                index = addPage(index, leg, passenger, false);
            }
        }

        viewPager.setAdapter(new PagerAdapterImpl(getChildFragmentManager(), fragments));
        pageIndicator.setViewPager(viewPager);
    }

    // Shows the no-network banner when the device is offline
    static void notifyIfOffline() {
        if (!AppUtils.isNetworkConnected()) {
            EventBusHelper.post(new FlagEvent(false));
        }
    }

    /**
     * Adds a page only when the passenger has a checked-in pax segment on the leg's segment and
     * that segment allows app passes. For example, with three legs where the second is not checked
     * in, legs one and three become pages 0 and 1. If selectedLeg is leg three, currentIndex
     * becomes 1.
     */
    private int addPage(int index, Leg leg, Passenger pass, boolean isPassList) {
        PaxSegment paxSegment = BookingHelper.getPaxSegment(leg.getSegment(), pass);
        if(paxSegment != null && paxSegment.isHasCheckedIn() && leg.getSegment().isAppPassEnabled()) {
            MobileBoardingPassFragment fragment = new MobileBoardingPassFragment();
            Bundle bundle = new Bundle();
            bundle.putString("booking_reference", booking.getReservationNumber());
            bundle.putSerializable("leg", leg);
            bundle.putSerializable("passenger", pass);
            fragment.setArguments(bundle);

            // Lets the child page reach showBoardingPass on this fragment.
            fragment.parentCallback = this;

            fragments.add(fragment);

            // Passengers are matched by passenger key and legs by leg key, not by object identity,
            // because the saved objects come back from a serialized Bundle.
            if(isPassList && selectedPassenger != null && selectedPassenger.getPassengerKey().equals(pass.getPassengerKey())) {
                currentIndex = index;
            } else if(!isPassList && selectedLeg != null && selectedLeg.getLegKey().equals(leg.getLegKey())) {
                currentIndex = index;
            }
            index = index +1;
        }
        return index;
    }

    /**
     * The data map is built inside the supplier, so the fields it reads are the values they hold
     * at that later time.
     */
    private void trackEvent(final String trackingName, final Leg leg) {
        // The map is built inside the supplier, reading passengers from the fragment when it runs.
        AdobeTracker.trackDataAsync(trackingName, new TrackingDataSupplier() {
            @Override
            public Map<String, Object> getData() {
                Map<String, Object> data = new HashMap<>();
                Booking b = null;

                if (leg != null) {
                    data.put("departureTime", leg.getDepartureTimeAsString());
                    // Seconds are turned into whole minutes, for example 5400 becomes "90".
                    data.put("checkinTimeToDeparture", Long.toString(leg.getTimeToDepartureInSeconds() / 60));
                    if (leg.getSegment() != null && leg.getSegment().getLegs() != null) {
                        data.put("checkinSegmentCount", Integer.toString(leg.getSegment().getJourney().getSegmentsCheckedIn()));
                    }
                    data.put("hasBaggage", leg.getSegment() != null && leg.getSegment().hasBaggage());
                    b = leg.getSegment().getJourney().getBooking();
                }
                // City pair and booking reference are added only when the leg's journey links back
                // to a booking.
                if (b != null) {
                    Journey j = leg.getSegment().getJourney();
                    data.put("cityPair", j.getJourneyOrigin() + j.getJourneyDestination());
                    data.put("checkinBookingReference", b.getReservationNumber());
                }
                // passengers is set only in passenger mode, so flight mode always reports a count
                // of 1.
                if (passengers != null) {
                    data.put("checkinPaxCount", passengers.size());
                } else {
                    data.put("checkinPaxCount", 1);
                }

                return data;
            }
        });

    }
}
