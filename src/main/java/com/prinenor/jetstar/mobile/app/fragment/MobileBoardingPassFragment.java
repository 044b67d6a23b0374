/*
 * Shows one passenger's mobile boarding pass for one leg and lets the user flip to its details or
 * share it. onCreateView reads the passenger, leg and booking reference from the arguments, gets
 * the pass from BoardingPassManager and inflates the international or domestic layout. It binds
 * the views, registers the one-shot layout listener and fills the header, card and footer,
 * restyling them when the flight has landed. Between onStart and onStop it is registered on the
 * event bus, and each FlagEvent reloads the QR code. The details button replaces the parent's
 * container with a details fragment that gets the same arguments, and the share button hands the
 * pass to the parent fragment.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PassengerTravelDocument;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.view.BoardingPassView;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import unnamed.BoardingPassListener;
import unnamed.BoardingPassManager;
import unnamed.BoardingPassNavigator;
import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.PassengerNameFormatter;
import unnamed.SegmentUtils;
import unnamed.StringUtils;

/**
 * Hosted as a child of a parent fragment: onAttach, the details flip and sharing all go through
 * getParentFragment().
 */
public class MobileBoardingPassFragment extends Fragment {

    // Parent fragment that handles sharing of the pass
    BoardingPassListener parentCallback;
    // The pass to display
    public BoardingPass boardingPass;
    // Leg containing the pass
    private Leg leg;
    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by the binding's unbind, so it
     * is only usable between those two calls.
     */
    @BindView(R.id.mobile_boarding_pass_view)
    BoardingPassView boardingPassView;

    public MobileBoardingPassFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means FlagEvent is delivered only while the
        // fragment is started, when boardingPassView is bound.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusHelper.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keys read here are "passenger", "leg" and "booking_reference"; the same bundle is later
        // handed unchanged to the details fragment.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final Passenger passenger = (Passenger) bundle.getSerializable("passenger");
            leg = (Leg) bundle.getSerializable("leg");

            final String bookingReference = bundle.getString("booking_reference");
            boardingPass = BoardingPassManager.getOrCreatePass(bookingReference, leg, passenger);
        }

        // International segments get their own layout; either way the view must be bound before
        // any use of boardingPassView below.
        final ViewGroup view = (ViewGroup) inflater.inflate(boardingPass.getSegment().isInternationalFlight()
                ? R.layout.fragment_mobile_boardingpass_international : R.layout.fragment_mobile_boardingpass, container, false);
        ButterKnife.bind(this, view);

        final ViewTreeObserver treeObserver = boardingPassView.getViewTreeObserver();
        // The listener is only attached to a live observer; it needs real measured sizes, which
        // exist only after the first layout pass.
        if (treeObserver.isAlive()) {
            treeObserver.addOnGlobalLayoutListener(new MobileBoardingPassFragment$1(this));
        }

        // Populate the header and the boarding pass card
        boardingPassView.boardingPass = boardingPass;
        boardingPassView.leg = leg;
        boardingPassView.booking = leg.getSegment().getJourney().getBooking();

        // The title is lower-cased and joined with the first and last names by single spaces
        // before PassengerNameFormatter formats the result.
        final String passengerName = boardingPassView.boardingPass.getPassenger().getTitle().toLowerCase() + " "
                + boardingPassView.boardingPass.getPassenger().getFirstName() + " "
                + boardingPassView.boardingPass.getPassenger().getLastName();
        // A null seat shows as "-" in the seat field and is still passed to getSsrOrCabinLabel.
        final Seat seat = SegmentUtils.getSeatForSegment(boardingPassView.boardingPass.getPassenger(), boardingPassView.leg.getSegment());
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.passenger_name)).setText(PassengerNameFormatter.format(passengerName));

        // Prefer the actual gate, then the scheduled one
        final JsrTextView gateView = (JsrTextView) boardingPassView.headerView.findViewById(R.id.gate);
        final Leg displayedLeg = boardingPassView.leg;
        // Falls back in order: actual gate if non-empty, else scheduled gate if non-empty, else
        // "-".
        gateView.setText(displayedLeg.getActualDepartureGate() != null && !displayedLeg.getActualDepartureGate().isEmpty()
                ? displayedLeg.getActualDepartureGate()
                : displayedLeg.getDepartureGate() != null && !displayedLeg.getDepartureGate().isEmpty() ? displayedLeg.getDepartureGate() : "-");
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.gate_terminal)).setText(BoardingPassNavigator.getTerminalLabel(boardingPassView.leg.getDepartureTerminal()));
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.boarding_date)).setText(boardingPassView.localizedDateFormat.format(boardingPassView.leg.getBoardingDateTime()).toUpperCase());
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.boarding_at_time)).setText(boardingPassView.timeFormat.format(boardingPassView.leg.getBoardingDateTime()));
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.seat)).setText(seat == null ? "-" : seat.getSeatNumber());
        ((JsrTextView) boardingPassView.headerView.findViewById(R.id.cabin_class)).setText(BoardingPassView.getSsrOrCabinLabel(seat,
                boardingPassView.boardingPass.getPassenger(), boardingPassView.leg.getSegment(),
                CultureManager.getLocalizedString("App-MBP-KeyMBPSSRs")));

        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.departure_name)).setText(CultureManager.getLocalizedString("DG-" + boardingPassView.leg.getDeparture()));
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.departure_code)).setText(boardingPassView.leg.getDeparture());
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.departure_date_text)).setText(boardingPassView.dateFormat.format(boardingPassView.leg.getActualDepartureDateTime()).toUpperCase());
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.arrival_name)).setText(CultureManager.getLocalizedString("DG-" + boardingPassView.leg.getArrival()));
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.arrival_code)).setText(boardingPassView.leg.getArrival());
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.arrival_date_text)).setText(boardingPassView.dateFormat.format(boardingPassView.leg.getActualArrivalDateTime()).toUpperCase());
        ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.carrier_flight)).setText(String.format("%s%s",
                boardingPassView.boardingPass.getSegment().getCarrierCode(),
                boardingPassView.boardingPass.getSegment().getFlightNumber().replaceAll("\\s", "")));

        // Finds this pass's passenger among the segment's passenger segments by key; if more than
        // one matches, the last one's sequence wins.
        for (PaxSegment paxSegment : boardingPassView.leg.getSegment().getPaxSegments()) {
            if (paxSegment.getPassengerKey().equals(boardingPassView.boardingPass.getPassenger().getPassengerKey())) {
                ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.sequence)).setText(String.format("Seq: %03d",
                        Integer.valueOf(Integer.parseInt(paxSegment.getBoardingSequence()))));
            }
        }

        boardingPassView.passLayout.findViewById(R.id.product_flexibiz).setVisibility(boardingPassView.leg.getSegment().getJourney().isFlexibiz() ? View.VISIBLE : View.GONE);
        // Only passenger type code "INF" shows the infant marker; every other code hides it.
        final boolean isInfant = boardingPassView.boardingPass.getPassenger().getPassengerTypeCode().equals("INF");
        boardingPassView.passLayout.findViewById(R.id.infant).setVisibility(isInfant ? View.VISIBLE : View.GONE);

        // Departure and arrival times are hidden for this carrier
        final Leg timesLeg = boardingPassView.leg;
        final JsrTextView departureTimeView = (JsrTextView) boardingPassView.passLayout.findViewById(R.id.departure_time);
        final JsrTextView arrivalTimeView = (JsrTextView) boardingPassView.passLayout.findViewById(R.id.arrival_time);
        // The constant is compared first, so a null carrier code does not throw and simply shows
        // the times.
        if ("3K".equals(timesLeg.getCarrierCode())) {
            departureTimeView.setVisibility(View.GONE);
            arrivalTimeView.setVisibility(View.GONE);
        } else {
            departureTimeView.setText(boardingPassView.timeFormat.format(timesLeg.getActualDepartureDateTime()));
            arrivalTimeView.setText(boardingPassView.timeFormat.format(timesLeg.getActualArrivalDateTime()));
        }

        // Highlight delayed departure and arrival
        if (boardingPassView.leg.getActualDepartureDateTime() > boardingPassView.leg.getDepartureDateTime()) {
            ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.departure_date_text)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_orange));
        }
        if (boardingPassView.leg.getActualArrivalDateTime() > boardingPassView.boardingPass.getSegment().getArrivalDateTime()) {
            ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.arrival_date_text)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_orange));
        }

        // The operated-by row is filled and made visible only for a non-empty code; otherwise it
        // keeps its layout visibility.
        if (boardingPassView.boardingPass.getSegment().getOperatedByCarrierCode() != null
                && !boardingPassView.boardingPass.getSegment().getOperatedByCarrierCode().isEmpty()) {
            ((JsrTextView) boardingPassView.passLayout.findViewById(R.id.carrier_operated_by)).setText(String.format("%s%s",
                    boardingPassView.boardingPass.getSegment().getOperatedByCarrierCode(),
                    boardingPassView.boardingPass.getSegment().getFlightNumber().replaceAll("\\s", "")));
            boardingPassView.passLayout.findViewById(R.id.carrier_operated_by).setVisibility(View.VISIBLE);
        }

        // Loads after the pass and leg are set on the view; updateNetworkStatus calls it again on
        // each FlagEvent.
        boardingPassView.loadQrCode();

        // Travel document details are only shown for international flights
        final PassengerTravelDocument travelDocument = boardingPassView.boardingPass.getPassenger().getPassengerTravelDocument();
        // The footer appears only when the segment is international and a travel document exists;
        // every other case hides it.
        if (boardingPassView.boardingPass.getSegment().isInternationalFlight() && travelDocument != null) {
            boardingPassView.footerView.setVisibility(View.VISIBLE);
            final TextView docNumberView = (TextView) boardingPassView.footerView.findViewById(R.id.document_number);
            final TextView nationalityView = (TextView) boardingPassView.footerView.findViewById(R.id.document_nationality);
            final TextView expirationView = (TextView) boardingPassView.footerView.findViewById(R.id.document_expiry);
            // Null document number or empty nationality is shown as an empty string rather than
            // left as the layout's text.
            if (travelDocument.getDocNumber() != null) {
                docNumberView.setText(travelDocument.getDocNumber());
            } else {
                docNumberView.setText("");
            }
            if (StringUtils.isNotEmpty(travelDocument.getNationality())) {
                nationalityView.setText(travelDocument.getNationality());
            } else {
                nationalityView.setText("");
            }
            // Expiry is printed as day/month/year through a Joda LocalDate; when it is null the
            // expiry view is left unchanged.
            if (travelDocument.getExpirationDate() != null) {
                expirationView.setText(DateTimeFormat.forPattern("dd/MM/yyyy").print(new LocalDate(travelDocument.getExpirationDate())));
            }
        } else {
            boardingPassView.footerView.setVisibility(View.GONE);
        }

        //Check if the flight has landed
        if (leg.hasFlightLandedThirtyMinsAgo()) {
            // Update the header
            boardingPassView.headerView.findViewById(R.id.header_background).setBackground(boardingPassView.getResources().getDrawable(R.drawable.jetstar_flown_header_bg));
            // Both the inner header background view and the header itself get the flown
            // background, with navy and orange text set below.
            boardingPassView.headerView.setBackground(boardingPassView.getResources().getDrawable(R.drawable.jetstar_flown_header_bg));
            ((ImageView) boardingPassView.headerView.findViewById(R.id.logo)).setImageDrawable(boardingPassView.getResources().getDrawable(R.drawable.ic_jetstar_logo_grey));
            boardingPassView.headerView.findViewById(R.id.logo).setPadding(0, 5, 0, 0);
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.passenger_name)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            boardingPassView.headerView.setPadding(0, 10, 0, 10);
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.seat_label)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_orange));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.boarding_label)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_orange));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.gate_title)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_orange));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.seat)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.cabin_class)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.boarding_date)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.boarding_at_time)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.gate)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));
            ((JsrTextView) boardingPassView.headerView.findViewById(R.id.gate_terminal)).setTextColor(boardingPassView.getResources().getColor(R.color.jetstar_navy));

            // Update the boarding pass card
            boardingPassView.passLayout.findViewById(R.id.product_brand).setAlpha(0.5f);
            ((ImageView) boardingPassView.passLayout.findViewById(R.id.product_brand)).setImageDrawable(boardingPassView.getResources().getDrawable(R.drawable.flown_stamp));
            // The flown card gets a half-transparent flown stamp in place of the product brand
            // image, plus the flown marker.
            boardingPassView.passLayout.findViewById(R.id.pass_flown).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The parent fragment must implement BoardingPassListener or this cast throws
        // ClassCastException when the fragment is attached.
        parentCallback = (BoardingPassListener) getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.details_button)
    public void showDetailsForBoardingPass() {
        // Clear the subtitle
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The subtitle is cleared only when the activity has a support action bar.
        if (actionBar != null) {
            actionBar.setSubtitle(null);
        }

        getView().startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.card_flip_out));
        // A software layer is used on the root view for the flip-out animation started just
        // before.
        getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // It gets the same arguments, so it reads the same passenger, leg and booking reference
        // keys.
        final MobileBoardingPassDetailsFragment fragment = new MobileBoardingPassDetailsFragment();
        // Use the same bundle to populate the subsequent MobileBoardingPassDetailsFragment
        fragment.setArguments(getArguments());

        // Uses the parent fragment's manager because R.id.container belongs to it; the four
        // animations are enter, exit, pop-enter and pop-exit, and the back stack entry lets Back
        // flip to the pass again.
        FragmentManager manager = getParentFragment().getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.card_flip_in, R.anim.card_flip_out, R.anim.card_flip_in, R.anim.card_flip_out);
        ft.replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @OnClick(R.id.share_button)
    public void shareBoardingPassOptions() {
        // Sharing is left to the parent fragment, which gets the same pass and leg shown here.
        parentCallback.showBoardingPass(boardingPass, leg);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver the event on the UI thread, so the view can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(final FlagEvent event) {
        EventBusHelper.ensureInitialized();

        boardingPassView.loadQrCode();
    }
}
