/*
 * Walks the check-in form opened from the drawer, with direct check-in switched on by a feature
 * flag. An empty email is refused with an inline message, an unknown email is reported as not
 * retrieved, and a matching one opens web check-in for the booking. The backend serves the flag,
 * and the test waits until the feature toggle service reports it before opening the form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

import org.junit.Test;

import java.util.Collections;

public class CheckInTest extends TravelScreens {

    @Test
    public void checksInABookingByReferenceAndEmailAndRefusesAnEmptyField() throws Exception {
        // The backend answers the feature request for this culture with Enabled set to true for
        // DirectCheckInV2.
        backend.put("feature?key=DirectCheckInV2&culture=en-AU",
                Collections.singletonMap("DirectCheckInV2", Collections.singletonMap("Enabled", true)));
        backend.addBooking(resource("checkin.json"), null);
        HomeActivity activity = start();
        // Waits for the flag to be fetched, after which the drawer entry is expected to open
        // CheckInInputFragment.
        await(() -> JsrApplication.appComponent.getFeatureToggleService().isDirectCheckInEnabled());

        drawer(activity, R.id.checkin);
        await(() -> content(activity) instanceof CheckInInputFragment);
        View form = content(activity).getView();
        ((EditText) form.findViewById(R.id.booking_reference_edit)).setText("chk456");
        // Submitting with the email blank shows only the email error; the reference, given in
        // lower case, raises none.
        form.findViewById(R.id.check_in_button).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.email_error_message).getVisibility());
        assertEquals("Please enter your email address.", ((TextView) form.findViewById(R.id.email_error_message)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.booking_reference_error_message).getVisibility());

        // a booking the backend does not know is reported
        idle();
        ((EditText) form.findViewById(R.id.email_edit)).setText("nobody@example.com");
        // This email does not match the booking, so the lookup fails and the could-not-retrieve
        // message appears.
        form.findViewById(R.id.check_in_button).performClick();
        await(() -> form.findViewById(R.id.could_not_retrieve_booking_error_message).getVisibility() == View.VISIBLE);

        ((EditText) form.findViewById(R.id.email_edit)).setText("alan@example.com");
        form.findViewById(R.id.check_in_button).performClick();
        await(() -> content(activity) instanceof CheckInWebFragment);
        // The successful submit clears the earlier email error.
        assertEquals(View.GONE, form.findViewById(R.id.email_error_message).getVisibility());
        Bundle args = content(activity).getArguments();
        assertEquals("CHK456", args.getString("booking_ref"));
        // The web fragment gets the reference in upper case and a check-in URL built from it.
        assertEquals("https://checkin.airline.example/roci/CHK456", args.getString("ROCI_URL"));
    }
}
