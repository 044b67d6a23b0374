/*
 * Shows one flight leg of a booking as a card with ports, times, gate, terminal and boarding
 * details, followed by a list of the leg's passengers. The leg arrives serialized under the "LEG"
 * argument. onCreateView fills the views, orders checked-in passengers ahead of the rest, and
 * registers a LayoutAligner that reads rootLayout after layout. Tapping a checked-in passenger
 * opens the boarding pass pager for that passenger and leg.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassViewPagerFragment;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class LegFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private Booking booking;

    /**
     * LegPagerFragment reads this to know which leg a page shows.
     */
    public Leg leg;

    private ListView passengerList;
    private BaseItemAdapter<Passenger> passengerAdapter;
    /**
     * Both lists are rebuilt on every onCreateView; onItemClick relies on checked-in passengers
     * occupying the first list positions.
     */
    private ArrayList<Passenger> notCheckedInPassengers;
    private ArrayList<Passenger> checkedInPassengers;
    /**
     * Package-visible so LayoutAligner can look up views in it.
     */
    RelativeLayout rootLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        ViewGroup root = (ViewGroup)inflater.inflate(R.layout.boarding_pass_flight_details, null);
        Bundle extras = getArguments();
        
        if (extras != null) {
            // The "LEG" argument is required, because the next statement dereferences leg and no
            // other code here sets it.
            leg = (Leg)extras.getSerializable("LEG");
        }

        Booking currentBooking = leg.getSegment().getJourney().getBooking();
        booking = currentBooking;

        rootLayout = (RelativeLayout)root.findViewById(R.id.rowBoardingPassFlightDetails);

        // Times use the time format and are upper-cased below; the boarding date uses the
        // activity's short date format.
        UtcDateFormat timeFormat = DateFormats.getTimeFormat();
        UtcDateFormat dateFormat = DateFormats.getShortDateFormat(getActivity());
        ((JsrTextView)rootLayout.findViewById(R.id.departurePort)).setText(leg.getDeparture());
        ((JsrTextView)rootLayout.findViewById(R.id.departurePortName)).setText(CultureManager.lookupTranslation("DG-" + leg.getDeparture()));

        ((JsrTextView)rootLayout.findViewById(R.id.departureTime)).setText(timeFormat.format(leg.getActualDepartureDateTime()).toUpperCase());

        ((JsrTextView)rootLayout.findViewById(R.id.flightNumber)).setText(leg.getCarrierCode().trim() + leg.getFlightNumber().trim());
        ((JsrTextView)rootLayout.findViewById(R.id.arrivalPort)).setText(leg.getArrival());
        ((JsrTextView)rootLayout.findViewById(R.id.arrivalPortName)).setText(CultureManager.lookupTranslation("DG-" + leg.getArrival()));
        ((JsrTextView)rootLayout.findViewById(R.id.arrivalTime)).setText(timeFormat.format(leg.getActualArrivalDateTime()).toUpperCase());

        // Gate fallback order is the actual gate, then the scheduled gate, then "-"; an empty
        // string counts as missing.
        if(leg.getActualDepartureGate() != null && !leg.getActualDepartureGate().isEmpty()){
            ((JsrTextView)rootLayout.findViewById(R.id.departingFromGate)).setText(leg.getActualDepartureGate());
        }
        else if(leg.getDepartureGate() != null && !leg.getDepartureGate().isEmpty()){
            ((JsrTextView)rootLayout.findViewById(R.id.departingFromGate)).setText(leg.getDepartureGate());
        }
        else{
            ((JsrTextView)rootLayout.findViewById(R.id.departingFromGate)).setText("-");
        }
        ((JsrTextView)rootLayout.findViewById(R.id.departingFromTerminal)).setText(BoardingPassNavigator.getTerminalLabel(leg.getDepartureTerminal()));

        ((JsrTextView)rootLayout.findViewById(R.id.boardingTime)).setText(timeFormat.format(leg.getBoardingDateTime()));
        ((JsrTextView)rootLayout.findViewById(R.id.boardingDate)).setText(dateFormat.format(leg.getBoardingDateTime()));
        ((JsrTextView)rootLayout.findViewById(R.id.boardingFromGate)).setText(String.format("%d", leg.getSegment().getCheckInInformation().getTotalPax()));

        notCheckedInPassengers = new ArrayList<Passenger>();
        checkedInPassengers = new ArrayList<Passenger>();

        // Passengers are split by check-in state; pax segments with no passenger are left out of
        // both lists.
        for (PaxSegment ps : leg.getSegment().getPaxSegments()) {
            Passenger pax = ps.getPassenger();
            if (pax != null) {
                if (ps.isHasCheckedIn()) {
                    checkedInPassengers.add(pax);
                } else {
                    notCheckedInPassengers.add(pax);
                }
            }
        }

        passengerList = (ListView) root.findViewById(R.id.lst_passengers);
        passengerAdapter = new PassengerAdapter2(leg);

        if(checkedInPassengers != null) {
            passengerAdapter.addAll(checkedInPassengers);
        }

        if (checkedInPassengers != null) {
            if (checkedInPassengers.size() > 0) {
                // The not-checked-in passengers are added at the index just past the checked-in
                // ones. For example, two checked-in and three others give positions 0 to 1 checked
                // in and 2 to 4 not.
                passengerAdapter.addAll(checkedInPassengers.size(), notCheckedInPassengers);
            } else {
                passengerAdapter.addAll(notCheckedInPassengers);
            }

            passengerList.setAdapter(passengerAdapter);
        }

        passengerList.setOnItemClickListener(this);

        // Views have no width until they are laid out, so LayoutAligner waits for the global
        // layout pass; a dead observer skips alignment entirely.
        final ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();

        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new LayoutAligner(this));
        }

        Leg nextLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(leg.getSegment().getJourney().getBooking()));
        long utcArrivalDate = FlightStatusUtils.toUtcTime(leg.getActualArrivalDateTime(), leg.getArrivalOffsetFromUtcInMinutes());

        ((JsrTextView)rootLayout.findViewById(R.id.departurePort)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.departurePortName)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.departureTime)).setTextColor(getResources().getColor(R.color.text_color_1));

        ((JsrTextView)rootLayout.findViewById(R.id.arrivalPort)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.arrivalPortName)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.arrivalTime)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.flightNumber)).setTextColor(getResources().getColor(R.color.text_color_1));
        ((JsrTextView)rootLayout.findViewById(R.id.flightNumber)).setBackgroundDrawable(getResources().getDrawable(R.drawable.flight_card_flight_no_bg));

        // Background drawable
        applyDrawable(rootLayout.findViewById(R.id.imgBoardingPassFlightBtnBg), R.drawable.boarding_pass_flight_btn_bg);
        applyDrawable(rootLayout.findViewById(R.id.boardingPassBoardingInfoBg), R.drawable.boarding_pass_boarding_info_btn_bg);
        applyDrawable(rootLayout.findViewById(R.id.arrowRight), R.drawable.arrow_right);

        return root;
    }

    @Override
    public final void onDestroyView() {
        
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        
        super.onResume();
    }

    /**
     * Only positions below the checked-in count act, since those rows hold checked-in passengers;
     * taps on the other rows do nothing. The chosen passenger is stored under both "passenger" and
     * "selected_passenger".
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        if (position < checkedInPassengers.size()) {
            Fragment fragment = new MobileBoardingPassViewPagerFragment();

            Bundle extras = new Bundle();
            extras.putSerializable("booking", leg.getSegment().getJourney().getBooking());
            extras.putSerializable("passenger", checkedInPassengers.get(position));

            extras.putSerializable("selected_leg", leg);
            extras.putSerializable("selected_passenger", checkedInPassengers.get(position));
            extras.putBoolean("animated", true);
            extras.putBoolean("show_passenger_list", true);

            fragment.setArguments(extras);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Slide animations are set for entering and leaving, plus the reverse pair used when
            // the back stack pops.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            // Added to the back stack so that back returns to this leg list.
            transaction.replace(R.id.container, fragment).addToBackStack((String) null).commit();
        }
    }

    /**
     * The class must match exactly, so an ImageView subclass takes the background branch.
     * ImageViews get the drawable as their image plus 20 px top and 10 px bottom padding; other
     * views get it as their background.
     */
    private void applyDrawable (View v, int drawable) {
        if(v.getClass().equals(ImageView.class)) {
            ((ImageView) v).setImageDrawable(getResources().getDrawable(drawable));
            v.setPadding(0, 20, 0 ,10);
        } else {
            v.setBackground(getResources().getDrawable(drawable));
        }
    }
}
