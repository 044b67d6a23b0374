/*
 * Shows the hybrid cancel-flights page for a cached booking and reacts when a cancellation is
 * reported through the event bus. Events arrive only between onStart and onStop. A full
 * cancellation deletes the cached booking. A partial one shows loadingDialog and refreshes the
 * booking, and CancelRefreshCallback dismisses the dialog when the refresh ends. getTabName then
 * picks the tab to return to from the last result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CancelFlightFragment extends SlidingWebFragment {

  /**
   * Created in onAttach and dismissed in onDetach; CancelRefreshCallback reads this field to
   * dismiss it after a refresh.
   */
  LoadingDialog loadingDialog;
  private AllFilterOption result;
  String bookingId;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    loadingDialog = new LoadingDialog(getContext(), "MT-app-RetrievingBooking");
  }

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

  @Override
  public final void onDetach() {
    super.onDetach();
    loadingDialog.dismiss();
  }

  @Override
  protected final void initContent() {
    Bundle args = getArguments();
    bookingId = args.getString("booking_id_cancel");
    Booking booking = displayHelper.findBooking(bookingId);
    // A booking missing from the cache closes the fragment instead of loading a page.
    if (booking != null) {
      Contact contact = BookingHelper.getPrimaryContact(booking);
      String lastName = contact.getLastName();
      Uri url = Uri.parse(String.format("https://mobile-hybrid.airline.example/#/my-bookings/%1$s/%2$s/cancel-flights/current-flights/", bookingId, Uri.encode(lastName)));
      loadUri(url);
    } else {
      finish();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("MMB-CancelFlight");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onFlightCancelled(AllFilterOption result) {
    this.result = result;
    EventBusHelper.ensureInitialized();
    // Without a booking id from initContent the event is ignored, and result is still kept for
    // getTabName.
    if (bookingId != null) {
      if (result.isAll()) {
        displayHelper.deleteBooking(bookingId);
      } else {
        loadingDialog.setMessage(CultureManager.lookupTranslation("GL-Loading"));
        loadingDialog.show();
        // Falls back to an empty last name when the booking is gone or has no contacts; otherwise
        // the first contact's last name is sent with the refresh.
        String lastName = "";
        Booking b = displayHelper.findBooking(bookingId);
        if (b != null) {
          ArrayList<Contact> contacts = new ArrayList<Contact>(b.getContacts());
          if (contacts.size() > 0) {
            lastName = contacts.get(0).getLastName();
          }
        }
        BookingRefresher.refreshLinked(bookingId, lastName, new CancelRefreshCallback(this));
      }
    }
  }

  public final String getTabName() {
    // Before any cancellation event result is null, so the summary tab name is returned.
    return (result != null && result.isAll()) ? MyTripsParentTabFragment.TAG : "MyTripsSummaryFragment";
  }

  public static void showCancelFlight(FragmentManager fragmentHost, Booking booking) {
    Bundle arguments = new Bundle();
    arguments.putString("booking_id_cancel", booking.getReservationNumber());
    CancelFlightFragment fragment = new CancelFlightFragment();
    fragment.requestBackButton();
    fragment.setArguments(arguments);
    FragmentNavigator.addFragment(fragment, fragmentHost, null);
  }
}
