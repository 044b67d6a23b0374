/*
 * Handles a tap on a journey's check-in control by choosing how check-in opens. With no network it
 * shows a no-internet screen. Otherwise the booking's check-in type picks one of three paths: an
 * in-app web fragment, an external URL chooser, or the native check-in fragment, which gets the
 * reservation number and the primary contact's last name. Both fragment paths replace the main
 * container and join the back stack.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;

final class CheckinClickListener implements View.OnClickListener {
    /**
     * The context is used only by the external URL chooser; the fragment paths take their fragment
     * manager from the tapped view instead.
     */
    private final Journey journey;
    private final Context context;

    public CheckinClickListener(Journey journey, Context context) {
        this.journey = journey;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // When offline, shows the no-internet screen in the main container and returns
        // before the booking's check-in type is read.
        if (!AppUtils.isNetworkConnected()) {
            FragmentTransaction transaction = ActivityUtils.getFragmentManager(view).beginTransaction();
            NoInternetFragment noInternetFragment = new NoInternetFragment();
            Bundle arguments = new Bundle();
            arguments.putString("net_frag_msg", "MCI-app-InternetToCheckIn");
            noInternetFragment.setArguments(arguments);
            noInternetFragment.requestBackButton();
            // Animations must be set before replace, because a transaction applies them only to
            // operations added after this call.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            // Adding to the back stack lets the back button return to the screen that was
            // replaced.
            transaction.replace(R.id.container, noInternetFragment).addToBackStack((String) null).commit();
            return;
        }

        // Every check-in type other than RociCheckin and ChromeCheckin falls through to the native
        // CheckInFragment.
        switch (journey.getBooking().getCheckinType()) {
            case RociCheckin: {
                Booking booking = journey.getBooking();
                CheckInWebFragment.show(ActivityUtils.getFragmentManager(view), booking.getWebCheckinUrl(), booking.getReservationNumber(), BookingHelper.getPrimaryContact(booking).getLastName());
                return;
            }
            case ChromeCheckin:
                AppUtils.openUrlChooser(journey.getBooking().getWebCheckinUrl(), this.context);
                return;
            default: {
                FragmentTransaction transaction = ActivityUtils.getFragmentManager(view).beginTransaction();
                Bundle arguments = new Bundle();
                BaseFragment checkInFragment = new CheckInFragment();
                Booking booking = journey.getBooking();
                // The fragment gets the reservation number under booking_ref and the primary
                // contact's last name under last_name, the same pair the web path passes
                // positionally.
                arguments.putString("booking_ref", booking.getReservationNumber());
                arguments.putString("last_name", BookingHelper.getPrimaryContact(booking).getLastName());
                checkInFragment.setArguments(arguments);
                checkInFragment.requestBackButton();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                transaction.replace(R.id.container, checkInFragment).addToBackStack((String) null).commit();
            }
        }

    }
}
