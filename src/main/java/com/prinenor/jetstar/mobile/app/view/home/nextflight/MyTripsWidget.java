package com.prinenor.jetstar.mobile.app.view.home.nextflight;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.Date;

import unnamed.BookingHelper;
import unnamed.DateFormats;
import unnamed.FragmentNavigator;

/**
 * Home card for the next trip: its booking reference, the route, flight and date of its next leg,
 * and a boarding-pass button. Tapping the card opens the trip summary.
 */
public class MyTripsWidget extends LinearLayout {

    public Booking booking;
    public JsrButton boardingPassButton;
    private final JsrTextView titleView;
    private final JsrTextView routeView;
    private final JsrTextView flightView;

    public MyTripsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new JsrTextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        routeView = new JsrTextView(context);
        addView(routeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        flightView = new JsrTextView(context);
        addView(flightView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boardingPassButton = new JsrButton(context, null);
        // the home page shows it once a boarding pass of the trip is there
        boardingPassButton.setVisibility(GONE);
        addView(boardingPassButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booking != null && getContext() instanceof FragmentActivity) {
                    FragmentNavigator.showMyTripsSummary(booking.getReservationNumber(),
                            ((FragmentActivity) getContext()).getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * A null booking hides the card. forceUpdate rebinds even when the booking is unchanged.
     */
    public void setBooking(Booking booking, boolean forceUpdate) {
        if (!forceUpdate && booking == this.booking) {
            return;
        }
        this.booking = booking;
        if (booking == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(booking.getReservationNumber());
        Leg leg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(booking));
        routeView.setText(leg != null ? leg.getDeparture() + " - " + leg.getArrival() : null);
        flightView.setText(leg != null ? leg.getCarrierCode() + leg.getFlightNumber() + "  "
                + DateFormats.getLongDateFormat(getContext()).format(new Date(leg.getDepartureDateTime())) : null);
        boardingPassButton.setTranslatedText("App-MBP-ViewBoardingPass");
    }

    /**
     * True when the card lists upsell options for the journey.
     */
    public static boolean showsUpsellOptions(Journey journey) {
        return journey != null && journey.getUpsellOptions() != null && !journey.getUpsellOptions().isEmpty();
    }
}
