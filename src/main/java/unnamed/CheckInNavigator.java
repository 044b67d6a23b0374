package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

/**
 * A navigator for navigating to check in.
 */

public final class CheckInNavigator {
    private BookingRepository bookingRepository;

    public CheckInNavigator(BookingRepository bookingRepository) {
        this.bookingRepository = bookingRepository;
    }

    /**
     * Open the check in flow without booking info.
     *
     * @param direct if direct check in is enabled
     * @param host   the fragment host to open check in on
     */
    public static void openCheckIn(boolean direct, FragmentManager host) {
        // Direct check-in opens the native input screen. Otherwise the web check-in page opens
        // with the "no-trips" booking reference.
        if (direct) {
            CheckInInputFragment checkInFragment = new CheckInInputFragment();
            host.beginTransaction()
                    .replace(R.id.container, checkInFragment)
                    .addToBackStack(null)
                    .commit();
            return;
        }
        // The current time as cachebust makes every URL different, so a cached copy of the page is
        // not reused.
        openWebView("https://checkin.airline.example/#/check-in?bookingref=no-trips&cachebust=" + System.currentTimeMillis(), host);
    }

    /**
     * Open check in for an actual booking if possible, navigating to the correct webview or method of checking in based on the booking's check in type.
     *
     * @param confirmationCode the booking confirmation code
     * @param lastName         the last name of the booking
     * @param fromPush         if this check in was triggered from a push notification
     * @param host             the fragment host to open check in on
     * @param context          the context of the app
     */
    public void navigateToCheckIn(String confirmationCode, String lastName, boolean fromPush, FragmentManager host, Context context) {
        // Bookings are looked up by confirmation code only. An unknown booking falls back to web
        // check-in with the given code and last name.
        Booking booking = bookingRepository.findBooking(confirmationCode);
        if (booking != null) {
            // ROCI opens an in-app web fragment with the booking's own URL. Chrome hands that URL
            // to an external chooser. Every other type uses the generic web check-in page.
            switch (booking.getCheckinType()) {
                case RociCheckin:
                    openRociCheckIn(host, booking);
                    return;
                case ChromeCheckin:
                    AppUtils.openUrlChooser(booking.getWebCheckinUrl(), context);
                    return;
                default:
                    openWebCheckIn(confirmationCode, lastName, fromPush, host);
                    return;
            }
        } else {
            openWebCheckIn(confirmationCode, lastName, fromPush, host);
        }
    }

    /**
     * Open check in via the ROCI flow.
     *
     * @param host    the fragment host to open check in on
     * @param booking the booking, which has the necessary information for ROCI checkin
     */
    public static void openRociCheckIn(FragmentManager host, Booking booking) {
        String check_in_url = booking.getWebCheckinUrl();
        String booking_ref = booking.getReservationNumber();
        // The booking must have a primary contact, because getLastName is called directly on it.
        String last_name = BookingHelper.getPrimaryContact(booking).getLastName();

        CheckInWebFragment.show(host, check_in_url, booking_ref, last_name);
    }

    private static void openWebCheckIn(String confirmationCode, String lastName, boolean fromPush, FragmentManager host) {
        // The booking reference and last name are URL-encoded. Check-ins that start from a push notification get
        // extra tracking parameters.
        openWebView("https://checkin.airline.example/#/check-in?bookingref=" + UrlEncoder.encode(confirmationCode) + "&lastname=" + UrlEncoder.encode(lastName) + "&cachebust=" + System.currentTimeMillis() + (fromPush ? "&utm_source=mobile_checkin&utm_medium=push&utm_campaign=ongoing" : ""), host);
    }

    private static void openWebView(String url, FragmentManager host) {
        LoadingWebFragment webFragment = new LoadingWebFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("back_enabled", true);
        args.putBoolean("refresh_enabled", false);
        args.putString("title", "HP-MCI");
        args.putInt("logo", R.drawable.action_bar_logo);
        args.putBoolean("is_window_secure", false);
        webFragment.setArguments(args);

        FragmentTransaction transaction = host.beginTransaction();

        // Fade-in is used for all four transitions: enter, exit, pop enter and pop exit.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_in, R.anim.fade_in, R.anim.fade_in);
        transaction.replace(R.id.container, webFragment);
        // Adding to the back stack lets Back return to the screen that opened check-in.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
