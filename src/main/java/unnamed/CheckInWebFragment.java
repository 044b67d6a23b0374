/*
 * Hosts the check-in web page in a fragment. show writes the page URL, booking reference and last
 * name into the arguments and places the fragment in the container. onCreate reads the reference
 * and last name and replaces the close action with a confirmation dialog, which refreshes the
 * booking before closing the screen. buildUrl reads the page URL back from the same arguments, and
 * buildWebClient hands that URL to a BookingWebClient.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.dialog.ConfirmationDialog;

public final class CheckInWebFragment extends BaseWebFragment {
    public CheckInWebFragment() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The custom close handling is installed only when both the booking reference and the last
        // name are present and non-empty.
        if (null != args) {
            // These keys must match the ones written in show.
            final String bookingRef = args.getString("booking_ref");
            final String lastName = args.getString("last_name");

            if (StringUtils.isEmpty(bookingRef) || StringUtils.isEmpty(lastName)) {
                return;
            }

            headers.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ConfirmationDialog dialog = new ConfirmationDialog(
                            getContext());
                    dialog.setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the fragment is detached, getActivity is null and the tap does
                            // nothing, leaving the dialog open.
                            if (getActivity() != null) {
                                dialog.dismiss();

                                // Both refresh outcomes post AppUpdatedEvent and call finish, so
                                // the screen closes whether or not the refresh succeeds.
                                EventBusHelper.post(new MessageVisibilityEvent(
                                        "GL-Loading", true));

                                JsrApplication.appComponent.getBookingRefresher().refreshBooking(bookingRef, lastName,
                                        new BookingRefreshListener() {
                                            @Override public void onRefresh(Booking booking) {
                                                EventBusHelper.post(new AppUpdatedEvent());
                                                finish();
                                            }

                                            @Override public void onRefreshFailed() {
                                                EventBusHelper.post(new AppUpdatedEvent());
                                                finish();
                                            }
                                        }
                                );
                            }
                        }
                    });
                    // The dialog text key comes from getConfirmationKvp, so it stays in step with
                    // the override below.
                    dialog.setConfirmationText(getConfirmationKvp());
                    dialog.show();
                }});
        }
    }

    /**
     * Replaces the container's content and adds the change to the back stack, so Back returns to
     * the previous screen.
     */
    public static void show(FragmentManager fragmentHost, String rociUrl, String bookingRef, String lastName) {
        final Bundle arguments = new Bundle();
        arguments.putString("ROCI_URL", rociUrl);
        arguments.putString("booking_ref", bookingRef);
        arguments.putString("last_name", lastName);

        CheckInWebFragment f = new CheckInWebFragment();
        f.setArguments(arguments);

        FragmentTransaction transaction = fragmentHost.beginTransaction();
        transaction.addToBackStack((String) null);
        transaction.replace(R.id.container, f);
        transaction.commit();
    }

    /**
     * Uri.parse throws NullPointerException when ROCI_URL is missing. That case is reported and
     * falls through to the fallback.
     */
    @Override
    public final Uri buildUrl() {
        Bundle args = getArguments();
        if (null != args) {
            try {
                return Uri.parse(args.getString("ROCI_URL"));
            } catch (NullPointerException e) {
                ErrorReporter.report(e);
            }
        }

        // The fallback is the relative URI "blank", so callers always get a non-null Uri.
        return Uri.parse("blank");
    }

    @Override
    public final BaseWebViewClient buildWebClient() {
        // buildUrl runs again here, so the client gets the same URL, or "blank" when ROCI_URL is
        // missing.
        return new BookingWebClient(getWebView(), getActivity(), getFragmentManager(), buildUrl().toString());
    }

    @Override
    public final String getConfirmationKvp() {
        return "App-Dialog-ExitCheckInConfirmation";
    }

    @Override
    public final boolean getIsWindowSecureByDefault() {
        return false;
    }
}
