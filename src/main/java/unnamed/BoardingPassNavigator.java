/*
 * Turns booking data into screens: a terminal label string, and three navigations that each build
 * an argument Bundle, create a fragment and swap it into R.id.container with a push-up animation.
 * Every navigation casts the given Context to FragmentActivity and adds the transaction to the
 * back stack, so Back returns to the previous screen.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassViewPagerFragment;

public final class BoardingPassNavigator
{
    /**
     * Looks up a per-terminal label first; when the lookup hands back its own key, the code treats
     * that as no translation and builds the GL-Terminal text, a space and the code, so "T2" with
     * no entry ends with " T2". Null or empty input gives a dash.
     */
    public static String getTerminalLabel(String terminal)
    {
        String terminalLabel = CultureManager.lookupTranslation("MBP-App-TerminalLbl-" + terminal);

        if (terminal == null || terminal.isEmpty())
        {
            terminalLabel = "-";
        }
        else if (terminalLabel.equals("MBP-App-TerminalLbl-" + terminal))
        {
            terminalLabel = CultureManager.lookupTranslation("GL-Terminal") + " " + terminal;
        }

        return terminalLabel;
    }

    public static void showLegDetails(Leg leg, Context context, Booking booking)
    {
        Bundle args = new Bundle();
        LegPagerFragment llpf = new LegPagerFragment();
        args.putSerializable("booking", booking);
        args.putSerializable("animated", true);
        args.putSerializable("selected_leg", leg);
        llpf.setArguments(args);

        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // The first two animations play when this fragment enters and the current one exits;
        // R.anim.none is used for both directions when Back reverses the transaction.
        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out, R.anim.none, R.anim.none);
        transaction.replace(R.id.container, llpf).addToBackStack((String) null).commit();
    }

    public static void showBoardingPassForPassenger(Leg leg, Passenger passenger, Context context, Booking booking)
    {
        MobileBoardingPassViewPagerFragment mbp = new MobileBoardingPassViewPagerFragment();

        Bundle args = new Bundle();
        args.putBoolean("animated", true);
        args.putSerializable("booking", booking);
        args.putSerializable("passenger", passenger);
        args.putSerializable("selected_leg", leg);
        mbp.setArguments(args);

        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out, R.anim.none, R.anim.none);
        transaction.replace(R.id.container, mbp).addToBackStack((String) null).commit();
    }

    /**
     * Assumes the booking has a primary passenger. The reservation number and the URL encoded
     * last name are inserted into the URL fragment. The context must be a FragmentActivity.
     */
    public static void showBoardingPassWeb(Context context, Booking booking)
    {
        // Uri.encode percent-escapes the last name, so a last name containing a space, such as "A
        // B", goes into the fragment as "A%20B".
        String url = String.format("https://mobile-hybrid.airline.example#my-bookings/%1$s/%2$s/boarding-pass",
                booking.getReservationNumber(), Uri.encode(BookingHelper.getPrimaryContact(booking).getLastName()));
        WebFragment webFragment = new WebFragment();
        // requestBackButton is called on the fragment before it is shown; the arguments supply the
        // page title, a logo resource and a flag for maximum screen brightness.
        webFragment.requestBackButton();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", CultureManager.lookupTranslation("MCI-BoardingPass"));
        args.putInt("logo", R.drawable.jetstar_logo_centred);
        args.putBoolean("screen_brightness_max", true);
        webFragment.setArguments(args);

        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out, R.anim.none, R.anim.none);
        transaction.replace(R.id.container, webFragment).addToBackStack((String) null).commit();
    }

}
