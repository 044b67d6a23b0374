package unnamed;

import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpStatus;

/**
 * On 200 it stores the bookings, sorts them by expiry, caches them and calls onFetched. Any other
 * status calls onFetchFailed and leaves the cache alone.
 */
final class UnlinkedBookingsResponseListener
    implements JsonResponseListener<UnlinkedBookingSummary[]> {
  final Startable callback;

  UnlinkedBookingsResponseListener(Startable callback) {
    this.callback = callback;
  }

  @Override
  public void onJsonResponse(UnlinkedBookingSummary[] response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK) {
      // insert booking result into database
      JsrDb.insertEntitiesInBatch(response, true, UnlinkedBookingSummary.class);

      // convert array into list
      List<UnlinkedBookingSummary> bookings = new ArrayList<>();
      // A null body still yields an empty, loaded cache.
      if (response != null) {
        Collections.addAll(bookings, response);
      }

      // sort fetched bookings by expiry date
      Collections.sort(bookings, UnlinkedBookingRepository.expiryComparator);

      // set new result in cache
      UnlinkedBookingRepository.cachedBookings = bookings;
      UnlinkedBookingRepository.loaded = true;

      callback.onFetched();
    } else {
      callback.onFetchFailed();
    }
  }
}
