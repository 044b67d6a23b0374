/*
 * Click handler for the call-centre recovery button. Package bookings first try to open the phone
 * dialer with a translated number; every other case, including a package booking with no number
 * configured or a failed dial attempt, opens ContactUsFragment over the current screen, which only
 * happens when the activity is a FragmentActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

final class CallCentreClickListener implements View.OnClickListener
    {
        final Booking booking;
        final Activity activity;

        CallCentreClickListener(Booking booking, Activity activity)
        {
            this.booking = booking;
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // package bookings dial the translated number if one is configured
            if (booking != null && booking.isPackageBooking())
            {
                String packageBookingCallNumber = CultureManager.lookupTranslation("MT-app-PackageBookingCallJetstar");
                // lookupTranslation returning the key itself is taken to mean no number is
                // configured, so the dialer is skipped.
                if (!"MT-app-PackageBookingCallJetstar".equals(packageBookingCallNumber))
                {
                    try
                    {
                        // ACTION_DIAL only fills the number into the dialer; the user still has to
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + packageBookingCallNumber));
                        activity.startActivity(intent);
                        return;
                    }
                    catch (RuntimeException e)
                    {
                        // Starting the dialer can throw, for example when no app handles tel:
                        // links; the error is reported and control falls through to the contact
                        // screen.
                        ErrorReporter.report(e);
                    }
                }

                if (activity instanceof FragmentActivity)
                {
                    ContactUsFragment contactUsFragment = new ContactUsFragment();
                    contactUsFragment.requestBackButton();

                    FragmentNavigator.addFragment(contactUsFragment,
                            ((FragmentActivity) activity).getSupportFragmentManager(), null);
                }

                return;
            }

            if (activity instanceof FragmentActivity)
            {
                ContactUsFragment contactUsFragment = new ContactUsFragment();
                contactUsFragment.requestBackButton();

                FragmentNavigator.addFragment(contactUsFragment,
                        ((FragmentActivity) activity).getSupportFragmentManager(), null);
            }
        }
    }
