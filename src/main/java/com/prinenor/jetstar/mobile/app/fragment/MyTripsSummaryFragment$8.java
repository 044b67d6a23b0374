/*
 * Runs on the UI thread at the end of every refresh: it stops the spinner, calls
 * AppBootstrap.initStepTwo after a failure while attached, and updates the boarding-pass button.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import unnamed.AppBootstrap;

final class MyTripsSummaryFragment$8 implements Runnable {
    final MyTripsSummaryFragment fragment;
    final boolean success;

    MyTripsSummaryFragment$8(MyTripsSummaryFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        // The spinner is stopped even when the activity is gone.
        this.fragment.ptrLayout.setRefreshing(false);
        if (this.fragment.getActivity() != null && !this.success) {
            AppBootstrap.initStepTwo();
        }

        // updateBoardingPassButton returns early if no booking is set.
        this.fragment.updateBoardingPassButton();
    }
}
