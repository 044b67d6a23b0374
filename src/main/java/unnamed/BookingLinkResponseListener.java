package unnamed;

import com.prinenor.jetstar.mobile.app.data.response.BookingLinkNewTrip;

import org.apache.http.HttpStatus;

/**
 * Maps the link outcome to the callback. 200 is success, a PNR error pauses updates, and a
 * passenger name error resumes them. Any other error, or a missing body, fails.
 */
final class BookingLinkResponseListener implements JsonResponseListener<BookingLinkNewTrip> {
  final PausableUpdates callback;

  BookingLinkResponseListener(PausableUpdates callback) {
    this.callback = callback;
  }

  @Override
  public void onJsonResponse(BookingLinkNewTrip response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK) {
      callback.onSuccess();
    } else if (response != null) {
      if (response.isPnrError()) {
        callback.pauseUpdates();
      } else if (response.isPassengerNameError()) {
        callback.resumeUpdates();
      } else {
        callback.onFailure();
      }
    } else {
      callback.onFailure();
    }
  }
}
