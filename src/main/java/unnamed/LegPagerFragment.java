/*
 * Pages horizontally through a booking's flight legs that have a boarding pass to show, one
 * LegFragment per leg, with a dot indicator and a toolbar title and subtitle that follow the
 * current page. The booking, the chosen leg and an animate flag come from the arguments. onPause
 * writes the current leg and a cleared flag back to them, so a rebuilt view returns to the same
 * page without the slide-in. onPageSelected keeps selectedIndex current for onResume and onStart.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LegPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private CirclePageIndicator indicator;

    /**
     * Page order follows the departure-sorted legs, skipping ineligible ones, so positions here
     * match pager positions.
     */
    private List<Fragment> pages;
    private Collection<Leg> legs;
    private Leg selectedLeg;
    /**
     * Pager position of the leg to show; it keeps its previous value (0 at first) when the
     * selected leg has no page.
     */
    private int selectedIndex;
    private boolean animate;
    private Booking booking;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_boarding_pass_paged_flight_details, null);
        Bundle extras = getArguments();

        if (extras != null) {
            booking = (Booking) extras.getSerializable("booking");
            selectedLeg = (Leg) extras.getSerializable("selected_leg");
            animate = extras.getBoolean("animated");
        }

        // So that pages run in departure order.
        legs = BookingHelper.getLegsSortedByDeparture(booking);

        pager = (ViewPager) root.findViewById(R.id.boarding_pass_flight_details_pager);
        indicator = (CirclePageIndicator) root.findViewById(R.id.titles);
        indicator.setFillColor(getResources().getColor(R.color.text_color_1));

        indicator.setOnPageChangeListener(this);

        pages = new ArrayList<Fragment>();

        int index = 0;

        for (Leg leg : legs) {
            // A leg gets a page only when it has at least one checked-in passenger and its segment
            // allows app passes; index counts pages, not legs. Example: legs A, B and C, with A
            // ineligible and C selected, give pages B and C and a selectedIndex of 1.
            if (leg.getSegment().getCheckInInformation().getCheckedInTotalPax() > 0 && leg.getSegment().isAppPassEnabled()) {
                LegFragment fragment = new LegFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LEG", leg);
                fragment.setArguments(bundle);
                pages.add(fragment);

                if (selectedLeg != null) {
                    if (selectedLeg.getLegKey().equals(leg.getLegKey())) {
                        selectedIndex = index;
                    }
                }

                index++;
            }
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pager.setAdapter(new PagerAdapterImpl(getChildFragmentManager(), pages));
        indicator.setViewPager(pager);
        pager.setCurrentItem(selectedIndex);

        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState2) {

        super.onCreate(savedInstanceState2);
    }

    @Override
    public final void onResume() {

        super.onResume();

        setToolbarTitle(CultureManager.lookupTranslation("App-MBP-NextFlight"));
        setLogo(R.drawable.logo_text_white_round);

        setBackEnabled(true);
        setRefreshEnabled(false);
        setNotificationsEnabled(false);

        setDefaultActionBar(false);

        if (pages != null) {
            // A single page hides the indicator; any other count, including zero, shows it.
            if (pages.size() == 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }

            if (pages.size() > 1 && getRightActionBar() != null) {
                // The subtitle is 1-based: a selectedIndex of 1 with 3 pages passes "2" and "3".
                getRightActionBar().setSubtitle(CultureManager.formatTranslation("App-MBP-FlightXofY", String.valueOf(selectedIndex + 1), String.valueOf(pages.size())));
            } else {
                if (getRightActionBar() != null) {
                    getRightActionBar().setSubtitle(null);
                }
            }
        }
    }

    @Override
    public final void onStart() {

        super.onStart();

        if (animate) {
            AnimatorSet animations = new AnimatorSet();

            // The pager starts one screen width to the right and slides linearly to 0 in 300 ms.
            pager.setTranslationX(ScreenUtils.getScreenWidth(getActivity()));

            Animator slideIn = Glider.glide(Skill.Linear, 300, ObjectAnimator.ofFloat(pager, "translationX", new float[]{ScreenUtils.getScreenWidth(getActivity()), 0}));

            animations.playTogether(new Animator[]{slideIn});

            animations.setDuration(300);

            animations.start();
        }

        // Reapplied on each start to restore the page kept in selectedIndex.
        pager.setCurrentItem(selectedIndex);
        disableSlidingMenu();
    }

    @Override
    public final void onPause() {

        super.onPause();
        this.indicator.setVisibility(View.INVISIBLE);
        // Cleared so a later onStart does not replay the slide-in; the copy in the arguments
        // covers a rebuilt view.
        animate = false;
        getArguments().putBoolean("animated", animate);

        // Any failure, such as there being no pages, clears selectedLeg and leaves the saved
        // "selected_leg" argument as it was.
        try {
            selectedLeg = ((LegFragment) pages.get(pager.getCurrentItem())).leg;
            getArguments().putSerializable("selected_leg", selectedLeg);
        } catch (Exception ex) {
            selectedLeg = null;
        }
    }

    @Override
    public final void onDetach() {

        super.onDetach();
    }

    @Override
    public final void onPageSelected(int position) {

        selectedIndex = position;

        if (pages != null) {
            if (pages.size() > 1 && getRightActionBar() != null) {
                setToolbarSubtitle(CultureManager.formatTranslation("App-MBP-FlightXofY", String.valueOf(position + 1), String.valueOf(pages.size())));
            }

            Leg leg = (((LegFragment) pages.get(position))).leg;

            if (leg != null) {
                Leg nextLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(leg.getSegment().getJourney().getBooking()));
                long utcArrivalDate = FlightStatusUtils.toUtcTime(leg.getActualArrivalDateTime(), leg.getArrivalOffsetFromUtcInMinutes());

                // A leg counts as past only 30 minutes (1800000 ms) after its UTC arrival.
                // Example: with arrival at 10:00, a current time of 10:20 gives Upcoming and 10:31
                // gives Past.
                long arrivalIncludingLateness = utcArrivalDate + (30 * 60 * 1000);

                if (getRightActionBar() != null) {
                    // The next leg to depart gets the NextFlight title whatever the times; titles
                    // change only when a right action bar exists.
                    if (nextLeg.getLegKey().equals(leg.getLegKey())) {
                        setToolbarTitle(CultureManager.lookupTranslation("App-MBP-NextFlight"));
                    } else {
                        if (arrivalIncludingLateness < System.currentTimeMillis()) {
                            setToolbarTitle(CultureManager.lookupTranslation("App-MBP-PastFlight"));
                        } else {
                            setToolbarTitle(CultureManager.lookupTranslation("App-MBP-UpcomingFlight"));
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
