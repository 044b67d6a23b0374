/*
 * Configures the recovery button for a disruption notification from its channels: the web channel
 * wins and opens the review-options portal, otherwise the call-centre channel sets a package or
 * standard call label and the call-centre listener. With neither, the button is hidden and false
 * is returned.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.prinenor.jetstar.mobile.app.data.custom.DisruptRecoveryChannels;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.view.JsrButton;

public final class DisruptRecoveryBinder {
    public static boolean bindRecoveryButton(
            NotificationInfo info,
            Booking booking,
            JsrButton button) {
        // The activity is resolved from the button once and handed to whichever listener is
        // attached.
        Activity activity = ActivityUtils.getActivity(button);
        DisruptRecoveryChannels channels = info.getChannels();
        if (channels.isWeb()) {
            button.setTranslatedText("MT-app-ReviewOptions");
            button.setOnClickListener(new ReviewOptionsClickListener(info, activity));
            return true;
        }
        if (channels.isCallCentre()) {
            if (booking != null && booking.isPackageBooking()) {
                button.setTranslatedText("MT-app-CallJetstarPackage");
            } else {
                button.setTranslatedText("MT-app-CallJetstar");
            }
            button.setOnClickListener(new CallCentreClickListener(booking, activity));
            return true;
        }
        button.setVisibility(View.GONE);
        return false;
    }
}
