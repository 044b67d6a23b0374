/*
 * Opens a boarding pass for the next leg to depart when tapped. It takes the segment and the
 * pass-enabling flags from either the whole booking or just this journey. BoardingPassManager
 * turns those flags, the single-passenger test and current connectivity into a pass type, then
 * acts on that type with the activity, journey and segment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

final class PassClickListener implements View.OnClickListener {
    /**
     * journey details
     */
    private Journey journey;
    /**
     * true to take the segment from the next leg of the whole booking
     */
    private Boolean fromBooking;

    public PassClickListener(Journey p_journey, Boolean p_fromBooking) {
        journey = p_journey;
        fromBooking = p_fromBooking;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = ActivityUtils.getActivity(view);
        Segment segment;

        // fromBooking must be non-null, since it is unboxed here.
        if (fromBooking) {
            segment = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(journey.getBooking())).getSegment();
            Boolean isAppPassEnabled = segment.isAppPassEnabled();
            Boolean isWalletPassEnabled = segment.isWalletPassEnabled();
            // A booking with exactly one passenger counts as single; zero or several passengers do
            // not.
            Boolean isSinglePnr = journey.getBooking().getPassengers().size() == 1;
            Boolean isNetworkConnected = AppUtils.isNetworkConnected();


            int passType = BoardingPassManager.getPassType(isAppPassEnabled, isWalletPassEnabled, isSinglePnr, isNetworkConnected);
            BoardingPassManager.handlePassType(passType, activity, journey, segment);

        } else {
            // Use the next leg of this journey
            segment = BookingHelper.getNextLegToDepart(BookingHelper.getLegsOfJourney(journey)).getSegment();

            // In this branch the pass flags come from the journey, not from the chosen segment as
            // in the booking branch.
            int passType = BoardingPassManager.getPassType(
                    journey.isAppPassEnabled(),
                    journey.isWalletPassEnabled(),
                    journey.getBooking().getPassengers().size() == 1,
                    AppUtils.isNetworkConnected());

            BoardingPassManager.handlePassType(passType, activity, journey, segment);
        }
    }
}
