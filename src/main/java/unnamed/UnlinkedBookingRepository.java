/*
 * Keeps an in-memory cache of unlinked booking summaries, shared with UnlinkedBookingsCallable and
 * the fetch listener. observeUnlinkedBookings returns the cache once it is loaded, and otherwise a
 * Single that reads the table and fills the cache. fetchUnlinkedBookings requests the remote list,
 * which the listener stores, sorts and caches. linkBooking posts a link request whose outcome goes
 * to BookingLinkResponseListener. clearUnlinkedBookings empties the cache and makes the next
 * observe reread the table.
 */
package unnamed;

import io.reactivex.Single;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.response.BookingLinkNewTrip;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public final class UnlinkedBookingRepository {
  static final Comparator<UnlinkedBookingSummary> expiryComparator = new ExpiryDateComparator();
  /**
   * Set only after a successful table read or fetch. While it is false, observers reread the
   * table.
   */
  static boolean loaded;
  static List<UnlinkedBookingSummary> cachedBookings = new ArrayList<>();

  public static Single<List<UnlinkedBookingSummary>> observeUnlinkedBookings() {
    if (loaded) {
      // The list itself is emitted, so clearUnlinkedBookings also empties a list a subscriber
      // already holds.
      return Single.just(cachedBookings);
    }

    return Single.fromCallable(new UnlinkedBookingsCallable());
  }

  @Deprecated
  public static void fetchUnlinkedBookings(Startable startable) {
    HttpGet req =
        new HttpGet("https://mobile-hybrid.example/App.API/Api/bookings/unlinked?$top=5");
    AppUtils.addSessionHeader(req);
    AppUtils.addSessionHeader(req, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));

    JsonRequestTask<UnlinkedBookingSummary[]> task =
        new JsonRequestTask<>(UnlinkedBookingSummary[].class);
    task.setOnJsonResponseListener(new UnlinkedBookingsResponseListener(startable));
    task.execute(req);
  }

  public static void clearUnlinkedBookings() {
    cachedBookings.clear();
    loaded = false;
  }

  public static void linkBooking(String pnr, String fName, String lName, PausableUpdates callback) {
    // Each value is trimmed and passed through UrlEncoder.encode before filling a path segment. A
    // null argument throws before any request is built.
    pnr = UrlEncoder.encode(pnr.trim());
    fName = UrlEncoder.encode(fName.trim());
    lName = UrlEncoder.encode(lName.trim());
    String format = "https://mobile-hybrid.example/App.API/Api/bookings/%1$s/%2$s/%3$s/link";
    // For example, ABC123, Ann and Lee fill the three placeholders in that order.
    String requestUrl = String.format(format, pnr, fName, lName);
    try {
      HttpPost req = new HttpPost(requestUrl);
      AppUtils.addSessionHeader(req);
      AppUtils.addSessionHeader(req, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));

      JsonRequestTask<BookingLinkNewTrip> task = new JsonRequestTask<>(BookingLinkNewTrip.class);
      task.setOnJsonResponseListener(new BookingLinkResponseListener(callback));
      task.execute(req);
    } catch (Exception e) {
      e.getMessage();
      AppBootstrap.initStepSix();
      // A failure building the request is reported through onError on the calling thread.
      callback.onError();
    }
  }
}
