/*
 * Rebuilds the summary screen on the UI thread after a successful booking refresh, using the
 * booking the refresh listener has just stored.
 */
package com.prinenor.jetstar.mobile.app.fragment;

final class MyTripsSummaryFragment$7$1 implements Runnable {
    final MyTripsSummaryFragment$7 listener;

    MyTripsSummaryFragment$7$1(MyTripsSummaryFragment$7 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The activity is checked again because the fragment can detach between queuing this
        // runnable and running it.
        if (this.listener.fragment.getActivity() != null) {
            // A null confirm type matches neither changed-booking success key, so the payment
            // status box appears whenever the refreshed booking is not fully paid.
            this.listener.fragment.populateSummary((String) null, this.listener.fragment.isEmptyBooking);
            this.listener.fragment.updateBoardingPassButton();
            // The confirmation header from the first display is dropped after a refresh.
            this.listener.fragment.summaryList.removeHeaderView(this.listener.fragment.confirmationHeader);
            this.listener.fragment.updateCancelButton();
            this.listener.fragment.updateChangeFlightButton();
        }

    }
}
