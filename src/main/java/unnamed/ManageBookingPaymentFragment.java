/*
 * Opens the hybrid payment page for a cached booking and re-injects the signed-in user after a
 * LoginEvent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ManageBookingPaymentFragment extends SlidingWebFragment {
  private boolean loginPending;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onLoginEvent(LoginEvent event) {
    EventBusHelper.ensureInitialized();
    loginPending = true;
  }

  @Override
  protected final void initContent() {
    Bundle arguments = getArguments();
    // The "BOOKING_ID" key matches the one written by showPayment.
    String bookingId = arguments.getString("BOOKING_ID");
    Booking b = displayHelper.findBooking(bookingId);
    if (b != null) {
      String lastName = BookingHelper.getPrimaryContact(b).getLastName();
      Uri uri = Uri.parse(String.format("https://mobile-hybrid.airline.example/#/my-bookings/%1$s/%2$s/payment", b.getReservationNumber(), Uri.encode(lastName)));
      // The URL carries the reservation number and the encoded primary contact's last name, plus
      // the tracking parameter added by navigationHelper.
      Uri busted = navigationHelper.appendTrackingParam(uri);
      webView.loadUrl(busted.toString());
    } else {
      finish();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("MMB-app-ManageMyBooking");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
    // Consumes the flag set by onLoginEvent, so the user is injected into the page once per login.
    if (loginPending) {
      webClient.injectUserIfPossible(webView);
      loginPending = false;
    }
  }

  public static void showPayment(FragmentManager fragmentHost, Booking booking) {
    Bundle arguments = new Bundle();
    arguments.putString("BOOKING_ID", booking.getReservationNumber());
    ManageBookingPaymentFragment fragment = new ManageBookingPaymentFragment();
    fragment.requestBackButton();
    fragment.setArguments(arguments);
    // CancelFlightFragment and ChangeFlightFragment go through FragmentNavigator; this one
    // replaces the container with no-op animations and adds the swap to the back stack, so Back
    // restores the previous fragment.
    FragmentTransaction transaction = fragmentHost.beginTransaction();
    transaction.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop);
    transaction.replace(R.id.container, fragment);
    transaction.addToBackStack((String) null);
    transaction.commit();
  }
}
