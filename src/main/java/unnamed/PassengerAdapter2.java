/*
 * Lists passengers for one flight leg, inflating a fresh cell on each call from a layout chosen by
 * check-in state. Checked-in passengers show a formatted name, seat and zero-padded boarding
 * sequence. Passengers not checked in show their name and a "NOT CHECKED IN" notice, and a
 * passenger with no matching segment record gets a blank cell.
 */
package unnamed;

import android.content.Context;
import com.prinenor.jetstar.mobile.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;

public final class PassengerAdapter2 extends BaseItemAdapter<Passenger> {

    /**
     * The leg whose segment is used to find each passenger's segment record and seat.
     */
    private Leg leg;

    public PassengerAdapter2(Leg leg) {
        this.leg = leg;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        Passenger passenger = getItem(position);
        // May return null when the passenger has no record on this segment, which leads to the
        // blank-cell branch.
        PaxSegment paxSegment = BookingHelper.getPaxSegment(this.leg.getSegment(), passenger);
        Context context = parent.getContext();
        // A new view is inflated on every call, so the two layouts are never mixed through
        // recycling.
        if (paxSegment != null) {
            if (!paxSegment.isHasCheckedIn()) {
                v = LayoutInflater.from(context).inflate(R.layout.cell_checked_in_passengers_layout_1, null);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.cell_checked_in_passengers_layout_2, null);
            }
            if (paxSegment.isHasCheckedIn()) {
                Seat s = SegmentUtils.getSeatForSegment(passenger, this.leg.getSegment());
                TextView name = (TextView) v.findViewById(R.id.passenger_name);
                // The title is lower-cased before formatting, and the title must be non-null
                // because toLowerCase is called on it.
                name.setText(PassengerNameFormatter.format(passenger.getTitle().toLowerCase() + " " + passenger.getFirstName() + " "
                        + passenger.getLastName()));
                TextView seat = (TextView) v.findViewById(R.id.passenger_seat);
                seat.setText(s == null ? "-" : s.getSeatNumber());

                // The boarding sequence is stored as a string; a non-numeric value makes parseInt
                // throw NumberFormatException.
                int sequence = Integer.parseInt(paxSegment.getBoardingSequence());
                TextView boarding = (TextView) v.findViewById(R.id.priority_pass_layout2_boarding_sequence);
                // %03d pads to three digits, so "7" becomes "Seq: 007", while 1234 prints in full
                // as "Seq: 1234".
                boarding.setText(String.format("Seq: %03d", sequence));
            } else {
                TextView name = (TextView) v.findViewById(R.id.passenger_name);
                name.setText(PassengerNameFormatter.format(passenger.getTitle().toLowerCase() + " " + passenger.getFirstName() + " " + passenger.getLastName()));

                TextView info = (TextView) v.findViewById(R.id.passenger_info);
                info.setText("NOT CHECKED IN");
            }
        } else {
            // Without a segment record the name and info are blanked, so the row still takes up
            // space but shows no text.
            v = LayoutInflater.from(context).inflate(R.layout.cell_checked_in_passengers_layout_1, null);
            TextView name = (TextView) v.findViewById(R.id.passenger_name);
            
            name.setText("");
            TextView info = (TextView) v.findViewById(R.id.passenger_info);
            info.setText("");
        }

        return v;
    }
}
