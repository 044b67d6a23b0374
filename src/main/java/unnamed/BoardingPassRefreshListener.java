/*
 * Handles the reply to a boarding-pass request for one reservation. On HTTP 200 it looks the
 * booking up in the refresher's bookingStore, stores the new passes through
 * BookingDatabase.saveBoardingPasses, and hands the array that call returns to onPassesRefreshed.
 * Any other code reports only the reservation number through onReferenceRefreshed. It does not
 * touch the RefreshTracker counters.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public final class BoardingPassRefreshListener implements JsonResponseListener<BoardingPass[]> {

    final BookingRefresher2 refresher;
    final String reservationNumber;
    final PassRefreshCallback listener;

    public BoardingPassRefreshListener(BookingRefresher2 refresher, String reservationNumber, PassRefreshCallback listener) {
        this.refresher = refresher;
        this.reservationNumber = reservationNumber;
        this.listener = listener;
    }

    @Override
    public final void onJsonResponse(BoardingPass[] newMobilePasses, int responseCode) {
        if (200 == responseCode) {
            final Booking booking = refresher.bookingStore.findBooking(reservationNumber);
            final BoardingPass[] mobilePasses = BookingDatabase.saveBoardingPasses(booking, newMobilePasses);
            listener.onPassesRefreshed(mobilePasses);
        } else {
            listener.onReferenceRefreshed(reservationNumber);
        }
    }
}
