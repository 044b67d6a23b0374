/*
 * Refresh outcome callback: the refreshed booking on success, no details on failure.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public interface BookingRefreshListener {

    public void onRefresh(Booking booking);

    public void onRefreshFailed();
}
