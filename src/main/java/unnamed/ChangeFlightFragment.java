/*
 * Opens a change-flight or add-on page of the hybrid site for a booking and re-injects the
 * signed-in user after a login. initContent picks the target. An explicit url argument wins.
 * Otherwise an upsell code chooses a section page, and without a known code the change-flights
 * page opens, optionally for one journey. A LoginEvent received while started sets loginPending,
 * which the next onResume consumes. The static show methods build the argument bundle and push the
 * fragment with a back button.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ChangeFlightFragment extends SlidingWebFragment {

  /**
   * Set by onLoginEvent and cleared in onResume once the user is injected into the page, so
   * injection happens once per login.
   */
  private boolean loginPending;

  @Override
  public final void onStart() {
    super.onStart();
    EventBusHelper.register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBusHelper.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onLoginEvent(LoginEvent event) {
    EventBusHelper.ensureInitialized();
    loginPending = true;
  }

  @Override
  protected final void initContent() {
    Bundle arguments = getArguments();
    String url = arguments.getString("url");
    Booking b = displayHelper.findBooking(arguments.getString("booking_id"));
    String upsellCode = arguments.getString("code");
    // When StringUtils.isNotEmpty accepts the url argument, it is loaded as given and no booking is needed.
    if (StringUtils.isNotEmpty(url)) {
      loadUri(Uri.parse(url));
    } else {
      String section = null;
      // Example: a code equal to UpsellOptionGroup.MEALS gives section "meals" and a URL ending in
      // "/meals"; an unknown or missing code leaves section null and falls through to the
      // change-flights URL.
      if (upsellCode != null) {
        if (UpsellOptionGroup.BAGGAGE.equals(upsellCode)) {
          section = "baggage";
        } else if (UpsellOptionGroup.ENTERTAINMENT.equals(upsellCode)) {
          section = "entertainment";
        } else if (UpsellOptionGroup.MEALS.equals(upsellCode)) {
          section = "meals";
        } else if (UpsellOptionGroup.SEATS.equals(upsellCode)) {
          section = "seats";
        }
      }
      if (b != null) {
        if (section == null) {
          String journeyId = arguments.getString("journey_id");
          // With a journey id such as "J1" the path ends in "current-flights/J1"; without one it
          // stops at "current-flights/".
          if (journeyId != null) {
            Uri uri = Uri.parse("https://mobile-hybrid.airline.example/#/my-bookings/" + b.getReservationNumber() + "/" + Uri.encode(BookingHelper.getContactLastNameOrEmail(b)) + "/change-flights/current-flights/" + journeyId);
            loadUri(uri);
          } else {
            Uri uri = Uri.parse("https://mobile-hybrid.airline.example/#/my-bookings/" + b.getReservationNumber() + "/" + Uri.encode(BookingHelper.getContactLastNameOrEmail(b)) + "/change-flights/current-flights/");
            loadUri(uri);
          }
        } else {
          Uri uri = Uri.parse("https://mobile-hybrid.airline.example/#/my-bookings/" + b.getReservationNumber() + "/" + Uri.encode(BookingHelper.getContactLastNameOrEmail(b)) + "/" + section);
          loadUri(uri);
        }
      } else {
        // With no usable url and no cached booking there is nothing to show, so the fragment
        // closes.
        finish();
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("MMB-app-ChangeFlight");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
    if (loginPending) {
      webClient.injectUserIfPossible(webView);
      loginPending = false;
    }
  }

  public static void showForBooking(FragmentManager fragmentHost, Booking booking) {
    showForBookingId(fragmentHost, booking.getReservationNumber(), null);
  }

  /**
   * uto is stored as the "journey_id" argument only when non-null, which selects the
   * single-journey path in initContent.
   */
  public static void showForBookingId(FragmentManager fragmentHost, String bookingId, String uto) {
    Bundle arguments = new Bundle();
    if (uto != null) {
      arguments.putString("journey_id", uto);
    }
    arguments.putString("booking_id", bookingId);
    ChangeFlightFragment fragment = new ChangeFlightFragment();
    fragment.requestBackButton();
    fragment.setArguments(arguments);
    FragmentNavigator.addFragment(fragment, fragmentHost, null);
  }

  /**
   * The caller's arguments must carry either a "url" that StringUtils.isNotEmpty accepts or a cached "booking_id".
   */
  public static void showWithArguments(FragmentManager fragmentHost, Bundle arguments) {
    ChangeFlightFragment fragment = new ChangeFlightFragment();
    fragment.requestBackButton();
    fragment.setArguments(arguments);
    fragment.showLoading = false;
    FragmentNavigator.addFragment(fragment, fragmentHost, null);
  }
}
