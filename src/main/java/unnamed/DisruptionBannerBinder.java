/*
 * Sets up one journey's status area: a status text, a disruption banner, a checked-in banner and a
 * check-in button, all found in the parent view passed in. bindDisruption starts from the check-in
 * message and lets a journey notification replace it with a delay, cancellation, gate or ETD
 * message. It then chooses which banner shows. Delays and cancellations hand the button to the
 * recovery binder; otherwise the check-in state drives it. The context given at construction is
 * used only to build the check-in click listener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.DisruptRecoveryChannels;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.view.JsrButton;

public final class DisruptionBannerBinder {

    //region Fields

    private final Context context;

    //endregion

    //region Constructors

    public DisruptionBannerBinder(Context context) {
        this.context = context;
    }

    //endregion

    //region Public

    /**
     * Bind disruption or checkin message, in that order.
     *
     * @param dialog            The parent view
     * @param journey           A journey to get info about
     * @param isDetailed        If is showing the detailed screen
     * @return                  the notification type code, or -1 without a notification
     */
    public final int bindDisruption(ViewGroup dialog, Journey journey, Boolean isDetailed) {
        TextView status = (TextView)dialog.findViewById(R.id.journey_status_text);
        JsrButton btnCheckin = (JsrButton)dialog.findViewById(R.id.card_checkin_view_boarding_pass);
        View cardCheckedInBanner = dialog.findViewById(R.id.journey_checked_in_banner);
        View cardDisruptionBanner = dialog.findViewById(R.id.journey_disruption_banner);
        // Starts as the check-in message. Null means there is none, and FULLY_CHECKED_IN_STATUS
        // marks a checked-in journey, which later selects a banner instead of text.
        String statusString = CheckInHelper.getCheckInMessage(journey);
        NotificationInfo notification = JsrApplication.appComponent.getNotificationCoordinator().findForJourney(journey);
        // Stays -1 when no notification is found. Otherwise it takes the notification's type code,
        // even a code the switch ignores, and that code is returned.
        int disruptClass = -1;

        if (notification != null) {
            // Get the recovery channel text to be suffixed to the disruption messages.
            DisruptRecoveryChannels recoveryChannels = notification.getChannels();
            // Stays empty when no recovery channel flag is set, so the message then ends with a
            // lone trailing space.
            String channelSuffix = "";

            // Package bookings use the Package variant of each key. Checks run in priority order:
            // web first, then airport and call centre together, then call centre alone, then
            // airport alone. For example, a package booking with airport and call centre true and
            // web false gives MT-app-FlightDisruptASCCPackage.
            if (journey.getBooking().isPackageBooking()) {
                if (recoveryChannels.isWeb()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptDPPackage");
                } else if (recoveryChannels.isAirport() && recoveryChannels.isCallCentre()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptASCCPackage");
                } else if (recoveryChannels.isCallCentre()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptCCPackage");
                } else if (recoveryChannels.isAirport()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptASPackage");
                }
            } else {
                if (recoveryChannels.isWeb()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptDP");
                } else if (recoveryChannels.isAirport() && recoveryChannels.isCallCentre()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptASCC");
                } else if (recoveryChannels.isCallCentre()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptCC");
                } else if (recoveryChannels.isAirport()) {
                    channelSuffix = CultureManager.lookupTranslation("MT-app-FlightDisruptAS");
                }
            }

            disruptClass = notification.getNotificationTypeCode();
            String disruptType;

            // Codes 3 and 4 always replace the check-in message. Codes 1 and 7 replace it only
            // when it is null or the fully checked-in status, so any other check-in message is
            // kept. Any other code leaves the message unchanged.
            switch (disruptClass) {
                // A delay is the translated YourFlightHasBeen text filled with the lower-cased
                // delayed word in orange, then a space and the channel suffix.
                case 3:
                    // Delay.
                    disruptType = CultureManager.formatTranslation("MT-app-YourFlightHasBeen",
                        AppUtils.wrapWithColor(CultureManager.lookupTranslation("FS-Delayed").toLowerCase(), dialog.getResources().getColor(R.color.status_orange))) + " " + channelSuffix;
                    statusString = disruptType;
                    break;
                // A cancellation also wraps the lower-cased word in bold before colouring it red.
                case 4:
                    // Cancellation.
                    disruptType = CultureManager.formatTranslation("MT-app-YourFlightHasBeen",
                        AppUtils.wrapWithColor(AppUtils.wrapBold(CultureManager.lookupTranslation("FS-Cancelled").toLowerCase()), dialog.getResources().getColor(R.color.status_red))) + " " + channelSuffix;
                    statusString = disruptType;
                    break;
                case 1:
                    // Gate change message replaces a missing or "checked in" message.
                    if (statusString == null || statusString.equals(CheckInHelper.FULLY_CHECKED_IN_STATUS)) {
                        disruptType = CultureManager.formatTranslation("MT-app-GateChange",
                            AppUtils.wrapWithColor(AppUtils.wrapBold(CultureManager.lookupTranslation("MT-app-GateChangeDepartureGate").toLowerCase()), dialog.getResources().getColor(R.color.status_orange))) + " " + channelSuffix;
                        statusString = disruptType;
                    }
                    break;
                case 7:
                    // ETD change message replaces a missing or "checked in" message.
                    if (statusString == null || statusString.equals(CheckInHelper.FULLY_CHECKED_IN_STATUS)) {
                        disruptType = CultureManager.formatTranslation("MT-app-ETDChange",
                            AppUtils.wrapWithColor(AppUtils.wrapBold(CultureManager.lookupTranslation("MT-app-ETDChangeDepartureTime").toLowerCase()), dialog.getResources().getColor(R.color.status_orange))) + " " + channelSuffix;
                        statusString = disruptType;
                    }
                    break;
                default:
                    break;
            }
        }

        // Show the message, or the checked-in banner, depending on the status found.
        if (statusString != null) {
            // Any non-null text other than the checked-in marker is parsed as HTML and shown in
            // the disruption banner.
            if (!statusString.equals(CheckInHelper.FULLY_CHECKED_IN_STATUS)) {
                // This is a disruption message.
                cardCheckedInBanner.setVisibility(View.GONE);
                cardDisruptionBanner.setVisibility(View.VISIBLE);
                status.setText(Html.fromHtml(statusString));
            } else if (journey.getBooking().getPassengers().size() != 1) {
                // Checked in with a passenger count other than one.
                cardCheckedInBanner.setVisibility(View.VISIBLE);
                cardDisruptionBanner.setVisibility(View.GONE);
            } else {
                // Checked in with a single passenger.
                cardCheckedInBanner.setVisibility(View.GONE);
                // A checked-in journey with exactly one passenger hides both banners here. The
                // check-in state switch below can still show the checked-in banner (state 5) or
                // hide it (state 4).
                cardDisruptionBanner.setVisibility(View.GONE);
            }
        } else {
            // No status message.
            cardCheckedInBanner.setVisibility(View.GONE);
            cardDisruptionBanner.setVisibility(View.GONE);
        }

        // Only delay and cancellation notifications hand the button to DisruptRecoveryBinder. Gate
        // and ETD changes, other codes and a missing notification fall through to the check-in
        // state switch.
        if ((notification != null) &&
            // and we are flight cancelled or flight delayed
            (notification.getNotificationTypeCode() == 4 || notification.getNotificationTypeCode() == 3)) {
            Booking booking = journey != null ? journey.getBooking() : null;
            // The boolean from bindRecoveryButton decides the button: true shows and enables it,
            // false hides it.
            if (DisruptRecoveryBinder.bindRecoveryButton(notification, booking, btnCheckin)) {
                btnCheckin.setVisibility(View.VISIBLE);
                btnCheckin.setEnabled(true);
            } else {
                btnCheckin.setVisibility(View.GONE);
            }
        } else {
            // Configure the button from the check-in state.
            switch (CheckInHelper.getCheckInState(journey, isDetailed)) {
                // State 1 enables check-in with a CheckinClickListener. States 3 and any unlisted
                // code hide the button.
                case 1:
                    btnCheckin.setVisibility(View.VISIBLE);
                    btnCheckin.setEnabled(true);
                    btnCheckin.setOnClickListener(new CheckinClickListener(journey, context));
                    break;
                // Shown but disabled, and no listener is set here, so the button cannot be tapped.
                case 2:
                    btnCheckin.setVisibility(View.VISIBLE);
                    btnCheckin.setEnabled(false);
                    break;
                case 3:
                    // Button is hidden.
                    btnCheckin.setVisibility(View.GONE);
                    break;
                // The boarding-pass state relabels the button and hides the checked-in banner,
                // even if the banner logic above showed it.
                case 4:
                    // Show the button that opens the boarding pass.
                    btnCheckin.setVisibility(View.VISIBLE);
                    btnCheckin.setEnabled(true);
                    cardCheckedInBanner.setVisibility(View.GONE);
                    btnCheckin.setTranslatedText("App-MBP-ViewBoardingPass");
                    btnCheckin.setOnClickListener(new PassClickListener(journey, isDetailed));
                    break;

                // Shows the checked-in banner whatever the passenger count, overriding the
                // single-passenger case above, and hides the button.
                case 5:
                    cardCheckedInBanner.setVisibility(View.VISIBLE);
                    btnCheckin.setVisibility(View.GONE);
                    break;
                default:
                    btnCheckin.setVisibility(View.GONE);
                    break;
            }
        }

        // Returns the notification type code, for example 3 for a delay, or -1 when no
        // notification matched.
        return disruptClass;
    }

    //endregion
}
