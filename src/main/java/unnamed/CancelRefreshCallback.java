/*
 * Ends the loading state that CancelFlightFragment shows while a partially cancelled booking is
 * refreshed. Both outcomes dismiss the fragment's dialog, a failure is also reported with the
 * booking id, and the refreshed booking is not used.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

final class CancelRefreshCallback implements BookingRefreshListener {
  final CancelFlightFragment fragment;

  CancelRefreshCallback(CancelFlightFragment cancelFlightFragment) {
    this.fragment = cancelFlightFragment;
  }

  @Override
  public final void onRefreshFailed() {
    ErrorReporter.report("Cancelled Segment: failed to refresh booking " + this.fragment.bookingId);
    this.fragment.loadingDialog.dismiss();
  }

  @Override
  public final void onRefresh(Booking refreshed) {
    this.fragment.loadingDialog.dismiss();
  }
}
