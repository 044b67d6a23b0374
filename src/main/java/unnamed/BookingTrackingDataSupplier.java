/*
 * Supplies data for a booking-list tracking call. The filter and refresh status are fixed when the
 * supplier is built. Network state and culture are read only when getData runs, which under
 * trackDataAsync happens on the worker thread.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import java.util.HashMap;
import java.util.Map;

public final class BookingTrackingDataSupplier implements TrackingDataSupplier {
    final BookingFilter2 bookingFilter;
    final String refreshStatus;

    public BookingTrackingDataSupplier(BookingFilter2 bookingFilter, String refreshStatus) {
        this.bookingFilter = bookingFilter;
        this.refreshStatus = refreshStatus;
    }

    @Override
    public final Map<String, Object> getData() {
        Map<String, Object> data = new HashMap();
        data.put("TripTypeSelected", bookingFilter);
        data.put("refreshStatus", refreshStatus);
        data.put("networkStatus", AppUtils.getNetworkState());
        data.put("culture", JsrPreferences.getCulture(JsrApplication.getAppContext()));
        return data;
    }
}
