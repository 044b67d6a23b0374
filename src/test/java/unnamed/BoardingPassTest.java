/*
 * Follows a signed-in user from the trip list, through a trip's summary, to its mobile boarding
 * passes. It covers the per-flight passenger list, paging between passes, the share sheet and the
 * flip to a pass's details. It builds on TravelScreens for start-up, for finding the current
 * content and for idling. Small helpers find a trip row by reference and read pass fragments out
 * of a pager's adapter. The backend is seeded with a booking leaving tomorrow and its passes
 * before sign-in, and the test waits for both passes to be stored before it touches the screens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassDetailsFragment;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassFragment;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassViewPagerFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

import org.junit.Test;

public class BoardingPassTest extends TravelScreens {

    /** The row of a trip in the lists of trips, found by its booking reference. */
    private static View row(View view, String reference) {
        // Any child of a RecyclerView that is not itself a RecyclerView counts as a row; it
        // matches when its reservation text ends with the reference, so leading text in that field
        // does not matter.
        if (view.getParent() instanceof RecyclerView && !(view instanceof RecyclerView)) {
            TextView number = view.findViewById(R.id.tv_reservation);
            // A row that lacks tv_reservation or shows another reference returns null without
            // searching its own children.
            return number != null && number.getText().toString().endsWith(reference) ? view : null;
        }
        // Otherwise searches the children depth-first; the instanceof test in the loop condition
        // ends the loop at once for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), reference);
            if (row != null) {
                return row;
            }
        }
        // Null when no row under the view matches, which lets the awaits below keep polling until
        // the list is filled.
        return null;
    }

    private static MobileBoardingPassFragment pass(ViewPager pager, int page) {
        // The pager's adapter must be a PagerAdapterImpl; getItem returns the page's fragment,
        // whose view is read only after the idle calls below.
        return (MobileBoardingPassFragment) ((PagerAdapterImpl) pager.getAdapter()).getItem(page);
    }

    private static String name(MobileBoardingPassFragment pass) {
        return ((TextView) pass.getView().findViewById(R.id.passenger_name)).getText().toString();
    }

    @Test
    public void aTripsPassesShowPageToTheNextPassengerShareAndFlipToTheirDetails() throws Exception {
        // BRD789 leaves tomorrow with its two passengers checked in; the backend holds their passes.
        backend.addBooking(departingTomorrow(resource("boarding.json")), resource("boarding-passes.json"));
        // Sign-in is set before start and the trip is linked to the account, so the refresh after
        // start picks the trip up.
        SignIn.beforeStart(backend, resource("user.json"));
        backend.addTrip("alan@example.com", "BRD789", true);
        HomeActivity activity = startSignedInAndRefreshMyTrips();
        // The refresh of the account's trips fetches the trip's passes and stores them.
        await(() -> BoardingPassManager.countPasses("BRD789") == 2);
        // Waits for the row itself to be rendered, then looks it up a second time to tap it.
        await(() -> content(activity).getView() != null && row(content(activity).getView(), "BRD789") != null);
        row(content(activity).getView(), "BRD789").performClick();
        await(() -> content(activity) instanceof MyTripsSummaryFragment && content(activity).getView() != null);
        ListView summary = content(activity).getView().findViewById(R.id.summary_list);
        // The pass button sits in the summary list's last item, so that item's view is taken
        // straight from the adapter rather than scrolled into sight.
        View footer = summary.getAdapter().getView(summary.getAdapter().getCount() - 1, null, summary);
        View boardingPasses = footer.findViewById(R.id.boarding_pass_button);
        assertTrue(boardingPasses.getVisibility() == View.VISIBLE && boardingPasses.isEnabled());
        boardingPasses.performClick();

        // Two passengers: the flight's card with its checked-in passengers comes first.
        await(() -> content(activity) instanceof LegPagerFragment);
        // idle is called after each fragment change, so the pager has built its pages before their
        // views are read.
        idle();
        ViewPager legs = content(activity).getView().findViewById(R.id.boarding_pass_flight_details_pager);
        // One flight leg means one page; its passenger list holds the two checked-in passengers.
        assertEquals(1, legs.getAdapter().getCount());
        LegFragment leg = (LegFragment) ((PagerAdapterImpl) legs.getAdapter()).getItem(0);
        ListView passengers = leg.getView().findViewById(R.id.lst_passengers);
        assertEquals(2, passengers.getAdapter().getCount());
        // Tapping the first passenger leads to the pass pager, whose first page is checked below.
        passengers.performItemClick(null, 0, 0);

        await(() -> content(activity) instanceof MobileBoardingPassViewPagerFragment);
        idle();
        ViewPager pager = content(activity).getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Mr Alan Smith", name(pass(pager, 0)));
        assertEquals("12A", ((TextView) pass(pager, 0).getView().findViewById(R.id.seat)).getText().toString());
        // The QR image only has to be present; its content is not checked.
        assertTrue(((ImageView) pass(pager, 0).getView().findViewById(R.id.boarding_pass_qr)).getDrawable() != null);

        // Moving to page 1 and idling lets the pager build the second pass's fragment before its
        // name is read.
        pager.setCurrentItem(1);
        idle();
        assertEquals("Ms Beth Smith", name(pass(pager, 1)));

        pass(pager, 1).getView().findViewById(R.id.share_button).performClick();
        BottomSheetLayout sheet = content(activity).getView().findViewById(R.id.bottom_sheet);
        // The share tap is expected to add an intent picker as the bottom sheet's last child.
        assertTrue(sheet.getChildAt(sheet.getChildCount() - 1) instanceof IntentPickerSheetView);

        idle();
        // The details view opened from page 1 is expected to name that page's passenger.
        pass(pager, 1).getView().findViewById(R.id.details_button).performClick();
        await(() -> content(activity) instanceof MobileBoardingPassDetailsFragment);
        assertEquals("Ms Beth Smith", ((TextView) content(activity).getView().findViewById(R.id.passenger_name)).getText().toString());
    }
}
