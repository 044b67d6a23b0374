/*
 * Bridges the manage-booking web page back into the app. The page calls sendMessage with a status
 * and a JSON payload, which Gson parses into the booking reference, user identifier and message. A
 * global loading indicator is shown, the booking is refreshed, and both refresh outcomes funnel
 * into redirectAfterRefresh. That method hides the indicator and picks the next screen through the
 * callback supplied at construction.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

import android.webkit.JavascriptInterface;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import unnamed.EventBusHelper;
import unnamed.BookingRefreshListener;
import unnamed.DebugLog;
import unnamed.HideLoadingEvent;
import com.google.gson.Gson;
import unnamed.LoadingEvent;
import unnamed.BookingChangeOutcome;

final public class MmbWebAppInterface {

    private MmbWebAppInterface$Callback callback;

    public MmbWebAppInterface(MmbWebAppInterface$Callback callback) {
        this.callback = callback;
    }

    /**
     * The annotation makes this method callable from page JavaScript once the object is registered
     * on a WebView.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    final public void sendMessage(final String status, String payload) {
        new StringBuilder()
                .append("status: ")
                .append(status)
                .append(" payload: ")
                .append(payload);

        DebugLog.log();

        final MmbWebAppInterface$MessagePayload messagePayload =
                new Gson().fromJson(payload, MmbWebAppInterface$MessagePayload.class);

        final boolean isBoxEverEnabled = JsrApplication.appComponent.getFeatureToggleService().isBoxeverEnabled();

        final String pnr = messagePayload.pnr;
        final String loggedInUserEmail = messagePayload.identifier;
        final MmbWebAppInterface$MessagePayload$Message message = messagePayload.message;

        // show the global loading indicator except for these statuses
        if (!BookingChangeOutcome.CHANGED_WITH_PAYMENT.successKey.equalsIgnoreCase(status)
                && !BookingChangeOutcome.CANCEL_SINGLE_FLIGHT.successKey.equalsIgnoreCase(status)
                && !BookingChangeOutcome.CANCEL_MULTIPLE_FLIGHTS.successKey.equalsIgnoreCase(status)) {
            // For the three payment or cancellation success statuses no loading event is posted,
            // yet redirectAfterRefresh still posts HideLoadingEvent.
            EventBusHelper.post(new LoadingEvent("GL-Loading", true));
        }

        // The refresh receives the booking reference, the payload's identifier and the Boxever
        // toggle. Both listener methods pass the captured status and message on unchanged.
        JsrApplication.appComponent.getBookingRefresher().refreshBookingWithBoxever(pnr, loggedInUserEmail, isBoxEverEnabled, new BookingRefreshListener() {
            @Override
            public void onRefresh(final Booking booking) {
                redirectAfterRefresh(true, pnr, status, message);
            }

            @Override
            public void onRefreshFailed() {
                redirectAfterRefresh(false, pnr, status, message);
            }
        });
    }

    /**
     * A successful refresh always opens flight details with the flag false. After a failed
     * refresh, only the single-flight cancellation status opens flight details, with the flag
     * true; every other status returns to My Trips.
     */
    public void redirectAfterRefresh(
            final boolean isRefreshed,
            final String pnr,
            final String status,
            final MmbWebAppInterface$MessagePayload$Message message) {

        EventBusHelper.post(new HideLoadingEvent());

        if (isRefreshed) {
            callback.redirectToFlightDetailsFragment(pnr, status, message, false);
        } else {
            if (status.equalsIgnoreCase(BookingChangeOutcome.CANCEL_SINGLE_FLIGHT.successKey)) {
                callback.redirectToFlightDetailsFragment(pnr, status, message, true);
            } else {
                callback.redirectToMyTripsFragment();
            }
        }
    }
}
