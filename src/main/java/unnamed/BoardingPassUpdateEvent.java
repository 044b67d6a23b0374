/*
 * Event pairing an updated boarding pass with its booking; the booking field is public, while the
 * pass is read only by toString.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

/**
 * Event carrying an updated boarding pass and its booking.
 */
public final class BoardingPassUpdateEvent {
    private BoardingPass boardingPass;
    public Booking booking;
    public BoardingPassUpdateEvent(final BoardingPass boardingPass, final Booking booking) {
        super();
        this.boardingPass = boardingPass;
        this.booking = booking;
    }

    @Override
    public String toString() {
        // Only the pass id goes into the string, so boardingPass must be non-null here.
        StringBuilder builder = new StringBuilder()
                .append("BoardingPassUpdateEvent{")
                .append("boardingPass=")
                .append(boardingPass.getId())
                .append('}');
        return builder.toString();
    }
}
