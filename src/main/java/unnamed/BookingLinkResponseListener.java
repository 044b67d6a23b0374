package unnamed;

import com.prinenor.jetstar.mobile.app.data.response.BookingLinkNewTrip;

import org.apache.http.HttpStatus;

/**
 * Maps the link outcome to the callback. 200 is success, then a PNR error or a passenger name
 * error. Any other error, or a missing body, fails.
 */
final class BookingLinkResponseListener implements JsonResponseListener<BookingLinkNewTrip> {
  final PausableUpdates callback;

  BookingLinkResponseListener(PausableUpdates callback) {
    this.callback = callback;
  }

  @Override
  public void onJsonResponse(BookingLinkNewTrip response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK) {
      callback.onLinked();
    } else if (response != null) {
      if (response.isPnrError()) {
        callback.onInvalidBooking();
      } else if (response.isPassengerNameError()) {
        callback.onNameMismatch();
      } else {
        callback.onError();
      }
    } else {
      callback.onError();
    }
  }
}
