/*
 * Static helpers that turn a booking Leg into display values: status text and colours, a status
 * adjusted by any disruption notification, departure ordering, duration strings, a countdown
 * message and boarding pass detail pairs. Status codes are plain ints shared by the text, colour
 * and message helpers: 1 maps to the delayed text, 2 to on time, 3 to scheduled and 4 to
 * cancelled. Notification lookups go through the application-wide notification coordinator, keyed
 * by the leg's segment. All visible text comes from CultureManager translation keys.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import java.util.Map;

public final class FlightStatusUtils {

    /**
     * Unknown codes, including 0, give the empty string rather than null.
     */
    public static String getFlightStatusText(int flightStatus) {
        switch (flightStatus) {
            case 1:
                return CultureManager.lookupTranslation("FS-Delayed");
            case 2:
                return CultureManager.lookupTranslation("FS-OnTime");
            case 3:
                return CultureManager.lookupTranslation("FS-Scheduled");
            case 4:
                return CultureManager.lookupTranslation("FS-Cancelled");
            default:
                return "";
        }
    }

    /**
     * Starts from the leg's own status and overrides it only when a disruption notification exists
     * for the segment. Type 3 forces 1, type 4 forces 4, and type 7 forces 1 only when the actual
     * departure is at least 15 minutes after the scheduled one. Example: scheduled 10:00 and
     * actual 10:20 give 20 minutes, so the status is 1. Actual 10:10 gives 10, so the leg's status
     * stands. Any other type leaves the status unchanged.
     */
    public static int getEffectiveFlightStatus(Leg leg) {
        int effectiveStatus = leg.getFlightStatus();

        NotificationInfo notificationInfo = JsrApplication.appComponent.getNotificationCoordinator().findForSegment(leg.getSegment());
        if (notificationInfo == null || !notificationInfo.isDisrupt()) {
            return effectiveStatus;
        }

        switch (notificationInfo.getNotificationTypeCode()) {
            case 3:
                effectiveStatus = 1;
                break;
            case 4:
                effectiveStatus = 4;
                break;
            case 7:

                // minutesBetween truncates to whole minutes and is negative when the actual
                // departure is earlier, so an early departure never reaches the threshold.
                int timeChanges = Minutes.minutesBetween(new DateTime(leg.getDepartureDateTime()),
                        new DateTime(leg.getActualDepartureDateTime())).getMinutes();
                if (timeChanges >= 15) {
                    effectiveStatus = 1;
                }
                break;
        }

        return effectiveStatus;
    }

    /**
     * Codes 2 and 3 share green, 1 is red and 4 is light grey; any other code leaves the view's
     * current colour as it was.
     */
    public static void applyFlightStatusColor(TextView textView, int flightStatus) {
        switch (flightStatus) {
            case 1:
                textView.setTextColor(textView.getResources().getColor(R.color.jsr_percent_red));
                break;
            case 2:
                textView.setTextColor(textView.getResources().getColor(R.color.jsr_percent_green));
                break;
            case 3:
                textView.setTextColor(textView.getResources().getColor(R.color.jsr_percent_green));
                break;
            case 4:
                textView.setTextColor(textView.getResources().getColor(R.color.jsr_light_grey));
                break;
        }
    }

    /**
     * Only code 1 has text; every other code returns null, unlike getFlightStatusText, which
     * returns the empty string.
     */
    public static String getBoardingStatusText(int boardingStatus) {
        switch (boardingStatus) {
            case 1:
                return CultureManager.lookupTranslation("FS-Boarding");
            default:
                return null;
        }
    }

    /**
     * Only code 1 changes the colour; other codes leave the view's colour as it was.
     */
    public static void applyBoardingStatusColor(TextView textView, int boardingStatus) {
        switch (boardingStatus) {
            case 1:
                textView.setTextColor(textView.getResources().getColor(R.color.jsr_percent_green));
                break;
        }
    }

    /**
     * Orders legs by actual departure converted to UTC, earliest first, with null legs after all
     * others. Example: two legs both leaving at 09:00 local, with offsets +600 and +60 minutes,
     * become 23:00 UTC the day before and 08:00 UTC the same day, so the +600 leg sorts first.
     */
    public static Comparator<Leg> departureTimeComparator = new Comparator<Leg>() {

        @Override
        public int compare(Leg lhs, Leg rhs) {
            if (lhs == null) {
                return rhs == null ? 0 : 1;
            }

            if (rhs == null) {
                return -1;
            }

            Long lhsDepartureTimeUtc = toUtcTime(lhs.getActualDepartureDateTime(), lhs.getDepartureOffsetFromUtcInMinutes());
            Long rhsDepartureTimeUtc = toUtcTime(rhs.getActualDepartureDateTime(), rhs.getDepartureOffsetFromUtcInMinutes());

            // The values are compared as boxed Longs, so equal instants return 0.
            return lhsDepartureTimeUtc.compareTo(rhsDepartureTimeUtc);
        }
    };

    /**
     * Treats departureTime as airport-local milliseconds and subtracts the offset. The 60000L
     * literal makes the multiplication long, so it cannot overflow int. Example: an offset of 600
     * subtracts 36,000,000 ms, which is ten hours.
     */
    public static long toUtcTime(long departureTime, int airportTimeToUtcOffsetInMinutes) {
        return departureTime - (airportTimeToUtcOffsetInMinutes * 60000L);
    }

    /**
     * True only for a notification of type code 1, whatever its disrupt flag;
     * hasTimeChangeNotification checks type 7 in the same way.
     */
    public static boolean hasDelayNotification(Leg leg) {
        NotificationInfo notificationInfo = JsrApplication.appComponent.getNotificationCoordinator().findForSegment(leg.getSegment());
        return notificationInfo != null && notificationInfo.getNotificationTypeCode() == 1;
    }

    public static boolean hasTimeChangeNotification(Leg leg) {
        NotificationInfo notificationInfo = JsrApplication.appComponent.getNotificationCoordinator().findForSegment(leg.getSegment());
        return notificationInfo != null && notificationInfo.getNotificationTypeCode() == 7;
    }

    /**
     * Measures from the first leg's scheduled arrival to the second leg's scheduled departure,
     * truncated to whole minutes, then formats the result as formatDuration does. Example: a
     * 95-minute gap gives "1h 35m", 120 gives "2h" and 45 gives "45m".
     */
    public static String getConnectionDuration(Leg firstLeg, Leg secondLeg) {
        long confirmConnectionDurationInMinutes = (secondLeg.getDepartureDateTime() - firstLeg.getArrivalDateTime()) / 60000;
        long hours = confirmConnectionDurationInMinutes / 60;
        long minutes = confirmConnectionDurationInMinutes % 60;
        return hours > 0 ? (minutes > 0 ? hours + "h " + minutes + "m" : hours + "h") : minutes + "m";
    }

    /**
     * Same formatting as getConnectionDuration, but from a minute count; zero gives "0m".
     */
    public static String formatDuration(int confirmConnectionDurationInMinutes) {
        long hours = confirmConnectionDurationInMinutes / 60;
        long minutes = confirmConnectionDurationInMinutes % 60;
        return hours > 0 ? (minutes > 0 ? hours + "h " + minutes + "m" : hours + "h") : minutes + "m";
    }

    /**
     * Uses the leg's raw status, not getEffectiveFlightStatus, so only a stored 4 or 1
     * short-circuits. Otherwise the order is: checked-in (check-in status 3), then check-in
     * available in view mode 1, then a departure countdown when online. Offline, with neither of
     * the first two cases, it returns the empty string.
     */
    public static String getFlightStatusMessage(Leg leg, int flightDetailsViewMode) {
        if (leg.getFlightStatus() == 4) {
            return CultureManager.lookupTranslation("FS-Cancelled");
        } else if (leg.getFlightStatus() == 1) {
            return CultureManager.lookupTranslation("FS-Delayed");
        }

        String text = "";

        Segment segment = leg.getSegment();
        if (segment.getCheckInInformation().getCheckInStatus() == 3) {
            text = CultureManager.lookupTranslation("MT-app-CheckedIn");

            String gate = leg.getActualDepartureGate();
            // The gate suffix is added only when the gate is non-empty.
            if (gate != null && !gate.isEmpty()) {
                text += " " + CultureManager.lookupTranslation("FS-GoToGate") + " " + gate;
            }
        } else if (segment.isSegmentCheckInAvailable() && flightDetailsViewMode == 1) {
            text = CultureManager.lookupTranslation("MT-app-CheckInAvailable");
        } else if (AppUtils.isNetworkConnected()) {
            int minutesTillDeparture = leg.getFlightCountdown();

            // Float division keeps the fraction. days holds the rounded hour count when under 24
            // hours and the rounded day count otherwise.
            float hoursTillDeparture = (minutesTillDeparture / 60.0f);
            String days = String.format("%d", Math.round(hoursTillDeparture < 24 ? hoursTillDeparture : hoursTillDeparture / 24.0f));

            // Under 60 minutes, which includes zero and negative countdowns, the raw minute count
            // is shown; exactly 1 uses the singular key.
            if (minutesTillDeparture < 60) {
                if (minutesTillDeparture == 1) {
                    text = CultureManager.lookupTranslation("MT-app-DepartMinute");
                } else {
                    text = CultureManager.formatTranslation("MT-app-DepartMinutes", String.valueOf(minutesTillDeparture));
                }
            } else {
                if (hoursTillDeparture < 24) {
                    // hoursTillDeparture equals 1 only at exactly 60 minutes; 90 minutes gives
                    // 1.5, which rounds to "2" for the plural key.
                    if (hoursTillDeparture == 1) {
                        text = CultureManager.lookupTranslation("MT-app-DepartHour");
                    } else {
                        text = CultureManager.formatTranslation("MT-app-DepartHours", days);
                    }
                } else {
                    // Example: 1500 minutes is 25 hours, and 25 / 24 rounds to 1, so the singular
                    // day key is used. 2160 minutes is 1.5 days, which rounds to "2".
                    if ("1".equals(days)) {
                        text = CultureManager.lookupTranslation("MT-app-DepartDay");
                    } else {
                        text = CultureManager.formatTranslation("MT-app-DepartDays", days);
                    }
                }
            }
        }

        return text;
    }

    /**
     * Falls back to the leg's own carrier code when the operated-by code is null or empty.
     */
    public static String getOperatingCarrierCode(Leg leg) {
        if (leg.getOperatedByCarrierCode() == null || leg.getOperatedByCarrierCode().isEmpty()) {
            return leg.getCarrierCode();
        }

        return leg.getOperatedByCarrierCode();
    }

    /**
     * Entries are keyed by translated labels, so two labels that translate to the same text
     * overwrite each other. ArrayMap orders entries by key hash, so iteration does not follow
     * insertion order.
     */
    public static Map<String, String> getBoardingPassDetails(Leg leg, Seat seat, Context context) {
        Map<String, String> details = new ArrayMap<>();

        details.put(CultureManager.lookupTranslation("App-MBP-Back-Flight"), leg.getCarrierCode() + leg.getFlightNumber());

        details.put(
                CultureManager.lookupTranslation("App-MBP-Back-FlightCodeShare"),
                leg.getSegment().getCodeShare()
        );

        // Travel minutes are split into whole hours and a remainder before the carrier-specific
        // culture formatting; for example 135 becomes 2 and 15.
        details.put(
                CultureManager.lookupTranslation("App-MBP-Back-Duration"),
                JsrPreferences.getCultureSpecificDurationStringForCarrierCode(
                        leg.getTravelTimeInMinutes() / 60,
                        leg.getTravelTimeInMinutes() % 60,
                        context,
                        leg.getCarrierCode()
                )
        );

        // The aircraft name comes from a per-equipment translation key, with "-" when that key has
        // no translation.
        String key = "GL-Aircraft-" + leg.getEquipmentType();
        if (CultureManager.hasTranslation(key)) {
            details.put(
                    CultureManager.lookupTranslation("App-MBP-Back-Aircraft"),
                    CultureManager.lookupTranslation(key)
            );
        } else {
            details.put(
                    CultureManager.lookupTranslation("App-MBP-Back-Aircraft"),
                    "-"
            );
        }


        details.put(
                CultureManager.lookupTranslation("App-MBP-Back-Operator"),
                leg.getOperatorDisplayText()
        );

        // The cabin class label is looked up with the seat's compartment designator appended to a
        // key prefix.
        details.put(
                CultureManager.lookupTranslation("App-MBP-Back-Class"),
                CultureManager.lookupTranslation("App-MBP-CabinClass-" + seat.getCompartmentDesignator())
        );

        details.put(
                CultureManager.lookupTranslation("App-MBP-Back-BookingReference"),
                leg.getSegment().getJourney().getBooking().getReservationNumber()
        );


        return details;
    }

}
