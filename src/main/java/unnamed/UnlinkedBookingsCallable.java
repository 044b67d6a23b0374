/*
 * Reads every stored unlinked booking summary, makes that list the repository cache, marks it
 * loaded and returns it. Unlike the fetch listener, it does not sort by expiry. An SQL error
 * reaches the Single as an error and leaves the cache and flag unchanged.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class UnlinkedBookingsCallable implements Callable<List<UnlinkedBookingSummary>> {
  @Override
  public List<UnlinkedBookingSummary> call() throws SQLException {
    Context context = JsrApplication.getAppContext();

    Dao<UnlinkedBookingSummary, Long> bookingsDb =
        JsrDb.getInstance(context).getDao(UnlinkedBookingSummary.class);
    List<UnlinkedBookingSummary> bookings = bookingsDb.queryForAll();
    UnlinkedBookingRepository.cachedBookings = bookings;
    UnlinkedBookingRepository.loaded = true;
    return UnlinkedBookingRepository.cachedBookings;
  }
}
