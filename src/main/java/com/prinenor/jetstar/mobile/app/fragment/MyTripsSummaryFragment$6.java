/*
 * Handles the boarding-pass button: it picks which leg to show, then routes to a native boarding
 * pass screen or to the web boarding pass, depending on login state and the booking's pass flags.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;

import java.util.Collection;

import unnamed.BookingHelper;
import unnamed.BoardingPassNavigator;

final class MyTripsSummaryFragment$6 implements View.OnClickListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$6(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Collection<Leg> legs = BookingHelper.getAllLegs(this.fragment.booking);
        // Prefers the next leg to depart; when that helper returns null, the earliest departed leg
        // is used instead.
        Leg nextLeg = BookingHelper.getNextLegToDepart(legs);
        Leg leg = nextLeg;
        if (nextLeg == null) {
            leg = BookingHelper.getEarliestDepartedLeg(legs);
        }

        // For logged-in users, app passes take precedence over wallet passes; with neither flag
        // set the click does nothing.
        if (this.fragment.passEligibility.isLoggedIn()) {
            if (this.fragment.booking.isAppPassEnabled()) {
                // With exactly one passenger, that passenger's pass opens directly; with more
                // passengers, the leg details screen is shown instead.
                if (this.fragment.booking.getPassengers().size() == 1) {
                    Passenger onlyPassenger = this.fragment.booking.getPassengers().iterator().next();
                    BoardingPassNavigator.showBoardingPassForPassenger(leg, onlyPassenger, this.fragment.getActivity(), this.fragment.booking);
                } else {
                    BoardingPassNavigator.showLegDetails(leg, this.fragment.getActivity(), this.fragment.booking);
                }
            } else if (this.fragment.booking.isWalletPassEnabled()) {
                BoardingPassNavigator.showBoardingPassWeb(this.fragment.getActivity(), this.fragment.booking);
            }
        } else if (!this.fragment.passEligibility.isLoggedIn() && this.fragment.booking.isWalletPassEnabled()) {
            BoardingPassNavigator.showBoardingPassWeb(this.fragment.getActivity(), this.fragment.booking);
        }

    }
}
