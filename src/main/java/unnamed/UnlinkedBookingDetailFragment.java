package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.view.FlightTitle;

/**
 * The detail screen of an unlinked booking (missing from the first commit): the route, the
 * flight's date and time, its number and the booking reference of the summary it gets under
 * "UnlinkedBookingSummary".
 */
public class UnlinkedBookingDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlinked_booking_detail, container, false);
        UnlinkedBookingSummary trip = getArguments().getParcelable("UnlinkedBookingSummary");
        ((FlightTitle) view.findViewById(R.id.trip_name)).setRoute(trip.getOrigin(), trip.getDestination());
        // The flight's local time, held as UTC, as the trip rows read it.
        ((TextView) view.findViewById(R.id.flight_date)).setText(DateFormats.getLongDateFormat(getContext()).format(trip.getFlightDate())
                + " " + DateFormats.getTimeFormat().format(trip.getFlightDate()));
        ((TextView) view.findViewById(R.id.flight_number)).setText(trip.getFlightNumber());
        ((TextView) view.findViewById(R.id.booking_reference)).setText(trip.getValidationCode());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("MT-app-MyTrip");
        setBackEnabled(true);
        setRefreshEnabled(false);
    }
}
