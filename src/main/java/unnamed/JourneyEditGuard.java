/*
 * Decides whether a journey's flights may be changed and, if not, shows why. checkJourneyEditable
 * derives a restriction translation key and, when one exists, opens a dialog titled with the
 * translated dialogTitle; showEditRestriction uses an HTML dialog only when the key maps to an
 * EditRestrictionMessage with non-empty text, otherwise a plain dialog of the key's translation.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;

public final class JourneyEditGuard
{
    // Returns true if the passed in journey can be edited; otherwise shows the reason and returns false

    public static boolean checkJourneyEditable(Journey journey,
                                               String dialogTitle,
                                               Context context)
    {
        String restrictionCode = JourneyEditGuard.getEditRestrictionKey(journey);
        if (restrictionCode != null)
        {
            JourneyEditGuard.showEditRestriction(context,
                    CultureManager.lookupTranslation(dialogTitle),
                    restrictionCode);
            return false;
        }

        return true;
    }

    private static String getEditRestrictionKey(Journey journey)
    {
        String restrictionKey = null;
        // Booking-level checks run first; any journey-level key set below overwrites them, so a
        // checked-in journey on an unpaid booking reports the checked-in message.
        if (!journey.getBooking().isChangeFlightAllowed())
        {
            if (!journey.getBooking().isBookingPaidInFull())
            {
                restrictionKey = "MMB-app-NoEditOutstandingBalance";
            }
            else if (CheckInHelper.hasDisruption(journey))
            {
                restrictionKey = "MMB-app-NoEditDisrupt";
            }
        }

        // When the journey disallows changes, getChangeFlightReason must be non-null, as equals is
        // called on it; an unrecognised reason with a non-negative deadline leaves the
        // booking-level key, which may be null.
        if (!journey.isChangeFlightAllowed())
        {
            String reason = journey.getChangeFlightReason();
            if (reason.equals("PassengerCheckedIn"))
            {
                restrictionKey = "MMB-app-NoEditCheckedIn";
            }
            else if (reason.equals("InvalidCarrier"))
            {
                restrictionKey = "MMB-app-NoEditNonJetstar";
            }
            else if (reason.equals("InvalidDateTimeRange"))
            {
                restrictionKey = "MMB-app-NoEditTooClose";
            }
            else if (journey.getChangeAllowedUntilUtc() < 0)
            {
                restrictionKey = "MMB-app-NoEditToClose";
            }
        }
        return restrictionKey;
    }

    private static void showEditRestriction(Context context, String title, String restrictionKey)
    {
        EditRestrictionMessage message = EditRestrictionMessage.fromKey(restrictionKey);
        CharSequence htmlLink = message.getMessage();
        if (StringUtils.isEmpty(htmlLink))
        {
            AlertDialogs.showMessageDialog(context,
                    title, CultureManager.lookupTranslation(restrictionKey));
        }
        else
        {
            AlertDialogs.showHtmlDialog(context, title, htmlLink);
        }
    }
}
