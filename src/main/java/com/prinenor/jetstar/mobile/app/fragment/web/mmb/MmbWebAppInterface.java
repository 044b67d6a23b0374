package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

import android.webkit.JavascriptInterface;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import unnamed.AppEventBus;
import unnamed.BookingRefreshCallback;
import unnamed.DebugLog;
import unnamed.HideLoadingEvent;
import unnamed.JsonUtils;
import unnamed.LoadingEvent;
import unnamed.MmbStatus;

final public class MmbWebAppInterface {

    private MmbWebAppInterface$Callback callback;

    public MmbWebAppInterface(MmbWebAppInterface$Callback callback) {
        this.callback = callback;
    }

    /**
     * Called only from JavaScript, hence the unused suppression.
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

        // The payload must parse to a non-null object; keys that are absent arrive as null fields.
        final MmbWebAppInterface$MessagePayload messagePayload =
                JsonUtils.fromJson(payload, MmbWebAppInterface$MessagePayload.class);

        final boolean isBoxEverEnabled = JsrApplication.instance.getFeatureToggleService().isBoxeverEnabled();

        final String pnr = messagePayload.pnr;
        final String loggedInUserEmail = messagePayload.identifier;
        final MmbWebAppInterface$MessagePayload$Message message = messagePayload.message;

        // show the global loading indicator except for these statuses
        if (!MmbStatus.CHANGED_WITH_PAYMENT.value.equalsIgnoreCase(status)
                && !MmbStatus.CANCEL_SINGLE_FLIGHT.value.equalsIgnoreCase(status)
                && !MmbStatus.CANCEL_MULTIPLE_FLIGHTS.value.equalsIgnoreCase(status)) {
            // The matching HideLoadingEvent is posted in redirectAfterRefresh whichever way the
            // refresh ends.
            AppEventBus.post(new LoadingEvent("GL-Loading", true));
        }

        // Success and failure both end in redirectAfterRefresh, so the user always leaves this
        // page.
        JsrApplication.instance.getBookingService().refreshBooking(pnr, loggedInUserEmail, isBoxEverEnabled, new BookingRefreshCallback() {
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
     * status must be non-null whenever the refresh fails.
     */
    public void redirectAfterRefresh(
            final boolean isRefreshed,
            final String pnr,
            final String status,
            final MmbWebAppInterface$MessagePayload$Message message) {

        AppEventBus.post(new HideLoadingEvent());

        if (isRefreshed) {
            callback.redirectToFlightDetailsFragment(pnr, status, message, false);
        } else {
            // A failed refresh after a single-flight cancel still opens flight details, with the
            // failure flag set.
            if (status.equalsIgnoreCase(MmbStatus.CANCEL_SINGLE_FLIGHT.value)) {
                callback.redirectToFlightDetailsFragment(pnr, status, message, true);
            } else {
                callback.redirectToMyTripsFragment();
            }
        }
    }
}
