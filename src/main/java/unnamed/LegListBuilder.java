/*
 * Fills a parent view group with one inflated row per leg of a journey, in departure order, with a
 * transit row between each pair of consecutive legs. Each leg row shows a coloured status,
 * departure and arrival times, terminal and gate text, operator and flight number, and for certain
 * legs a ferry note with a tappable link. The showActual flag switches every section between a
 * scheduled-plus-actual layout with a details panel and a compact layout. The booking sits in a
 * static field that the details panel reads, so buildLegsView must set it before any rows are
 * added.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * Builds the leg rows of a journey's flight status view.
 */
public final class LegListBuilder {

    /**
     * Set by every buildLegsView call and read by addLegRow for the baggage and passenger
     * summaries; it is shared by all callers, so it reflects only the most recent journey built.
     */
    private static Booking currentBooking;

    /**
     * Appends rows to parentView and returns that same view. timeOutputFormat is used only for
     * each row's date line; the clock times use a fixed 12-hour format.
     */
    public static View buildLegsView(ViewGroup parentView, LayoutInflater inflater, Journey journey,
                                     boolean showActual, DateFormat timeOutputFormat) {

        currentBooking = journey.getBooking();

        // Get a collection of Leg objects for the specified Journey
        Collection<Leg> legsForJourney = BookingHelper.getLegsOfJourney(journey);

        // With no legs nothing is added and the parent is returned unchanged.
        if (legsForJourney.size() > 0) {

            // Copying into an array allows sorting by actual departure time and looking ahead to
            // the next leg by index.
            Leg[] legArray = new Leg[legsForJourney.size()];
            legsForJourney.toArray(legArray);

            // Order the legs by departure time
            Arrays.sort(legArray, new LegDepartureComparator());

            // The loop stops one short of the end because each transit row needs the following
            // leg: three legs give leg, transit, leg, transit, leg, and a single leg skips the
            // loop entirely.
            int currentIndex = 0;

            // Add all legs except the last to UI
            while (currentIndex < legArray.length - 1) {
                Leg currentLeg = legArray[currentIndex];

                addLegRow(parentView, inflater, currentLeg, showActual, timeOutputFormat);

                // Add a transit row between this leg and the next
                View transitView = inflater.inflate(R.layout.leg_transit_row, null);
                TextView textView = (TextView) transitView.findViewById(R.id.leg_transit);

                // The transit text is the MT-app-Transit template filled with the connection
                // duration to the next leg and the label for this leg's arrival.
                String transitTimeFormat = CultureManager.formatTranslation("MT-app-Transit",
                        new String[] {
                                FlightStatusUtils.getConnectionDuration(currentLeg, legArray[currentIndex + 1]),
                                CultureManager.getBfairLabel(currentLeg.getArrival()) });
                textView.setText(transitTimeFormat);

                parentView.addView(transitView);

                currentIndex ++;
            }
            // The last leg is added after the loop so that no transit row follows it.
            Leg currentLeg = legArray[legArray.length - 1];

            addLegRow(parentView, inflater, currentLeg, showActual, timeOutputFormat);
        }

        // Returns the same parent view it was given, not a new container.
        return parentView;
    }

    /**
     * Inflates one leg row, fills every field from the leg and appends the row to parentView; it
     * relies on buildLegsView having already set currentBooking.
     */
    private static void addLegRow(ViewGroup parentView, LayoutInflater inflater, Leg currentLeg,
                                  boolean showActual, DateFormat timeOutputFormat) {

        // Clock times use a fixed 12-hour pattern that is upper-cased later, so the day-half
        // marker reads in capitals.
        UtcDateFormat outputDateFormat = new UtcDateFormat("hh:mm a");

        // Create a row for the current leg
        View legRowView = inflater.inflate(R.layout.leg_row, null);

        TextView textView = (TextView) legRowView.findViewById(R.id.leg_transit_date);

        // The date line uses the actual departure time, not the scheduled one.
        textView.setText(timeOutputFormat.format(new Date(currentLeg.getActualDepartureDateTime())));

        textView = (TextView) legRowView.findViewById(R.id.leg_status);
        //Setting the status of each leg and updating the text color based on the flight status
        int effectiveFlightStatus = FlightStatusUtils.getEffectiveFlightStatus(currentLeg);
        // Statuses other than 4, 1 and 2 keep this default colour.
        int flightStatusColor = JsrApplication.getAppContext().getResources().getColor(R.color.flight_status_default);

        switch (effectiveFlightStatus) {
            case 4:
                flightStatusColor = JsrApplication.getAppContext().getResources().getColor(
                        R.color.flight_status_cancelled);
                break;
            case 1:
                flightStatusColor = JsrApplication.getAppContext().getResources().getColor(
                        R.color.flight_status_delayed);
                break;
            case 2:
                flightStatusColor = JsrApplication.getAppContext().getResources().getColor(
                        R.color.flight_status_on_time);

                break;
        }

        textView.setText(FlightStatusUtils.getFlightStatusText(effectiveFlightStatus));
        textView.setTextColor(flightStatusColor);


        // Highlight the departure times for status 1 or a time change of more than 15 minutes
        int timeValuesTextColor = JsrApplication.getAppContext().getResources().getColor(R.color.flight_status_delayed);
        boolean timeChanged = false;
        // && binds tighter than ||, so status 1 highlights on its own. Any other status needs both
        // a time-change notification and a departure more than 15 minutes later than scheduled: 20
        // minutes later qualifies, while exactly 15 minutes or an earlier time does not.
        if (effectiveFlightStatus == 1 ||
                FlightStatusUtils.hasTimeChangeNotification(currentLeg) &&
                        currentLeg.getActualDepartureDateTime() - currentLeg.getDepartureDateTime() > DateUtils.MINUTE_IN_MILLIS * 15) {
            timeChanged = true;
        }
        textView = (TextView) legRowView.findViewById(R.id.time_origin);
        textView.setText(CultureManager.getBfairLabel(currentLeg.getDeparture()));

        TextView departureTimeTextView = (TextView) legRowView.findViewById(R.id.leg_transit_time);
        TextView actualTimeTextView = (TextView) legRowView.findViewById(R.id.leg_actual_time);
        TextView terminalAndGateTextView = (TextView) legRowView.findViewById(R.id.leg_department_terminal);
        // Highlighting uses the delayed colour on both time views but bolds only the actual time
        // view.
        if (timeChanged) {
            departureTimeTextView.setTextColor(timeValuesTextColor);
            actualTimeTextView.setTextColor(timeValuesTextColor);
            actualTimeTextView.setTypeface(actualTimeTextView.getTypeface(), Typeface.BOLD);
        }

        // A delay notification styles the terminal and gate text, independently of the time-change
        // check above.
        boolean hasDelay = FlightStatusUtils.hasDelayNotification(currentLeg);
        if (hasDelay) {
            terminalAndGateTextView.setTextColor(timeValuesTextColor);
            terminalAndGateTextView.setTypeface(terminalAndGateTextView.getTypeface(), Typeface.BOLD);
        }
        // Expanded layout: scheduled and actual times on separate italic lines, plus the longer
        // terminal text.
        if (showActual) {
            // Scheduled departure time
            departureTimeTextView.setText(CultureManager.lookupTranslation("MT-app-Scheduled") + " " + outputDateFormat.format(currentLeg.getDepartureDateTime()).toUpperCase());
            departureTimeTextView.setTypeface(departureTimeTextView.getTypeface(), Typeface.ITALIC);

            actualTimeTextView.setVisibility(View.VISIBLE);
            // Actual departure time
            actualTimeTextView.setText(CultureManager.lookupTranslation("MT-app-Actual") + " " + outputDateFormat.format(currentLeg.getActualDepartureDateTime()).toUpperCase());
            actualTimeTextView.setTypeface(actualTimeTextView.getTypeface(), Typeface.ITALIC);

            // Departure terminal and gate info
            String terminalAndGate = departureTerminalInfo(currentLeg);
            // A null or empty gate adds nothing, leaving only the terminal text.
            if (currentLeg.getActualDepartureGate() != null && !currentLeg.getActualDepartureGate().equals("")) {
                String gateInfo = CultureManager.lookupTranslation("GL-Gate") + " " + currentLeg.getActualDepartureGate();
                // The gate line is dropped when the looked-up label still starts with the raw key.
                // Otherwise it goes above the terminal text: a label Gate, gate 12 and terminal
                // text T1 give two lines, and empty terminal text leaves a trailing newline.
                if (!gateInfo.startsWith("GL-Gate"))
                    terminalAndGate = gateInfo + "\n" + terminalAndGate;
            }
            // Rows are freshly inflated, so only the empty case needs a visibility change.
            if (terminalAndGate.isEmpty())
                terminalAndGateTextView.setVisibility(View.GONE);
            else
                terminalAndGateTextView.setText(terminalAndGate);
        } else {
            // Departure time
            departureTimeTextView.setText(outputDateFormat.format(currentLeg.getActualDepartureDateTime()).toUpperCase());
            // Compact layout: a single upright line with the actual departure time, the short
            // terminal text, and the actual time view hidden.
            departureTimeTextView.setTypeface(departureTimeTextView.getTypeface(), Typeface.NORMAL);
            actualTimeTextView.setVisibility(View.GONE);
            // Departure terminal and gate info
            String terminalAndGate = departureTerminalShort(currentLeg);
            if (currentLeg.getActualDepartureGate() != null && !currentLeg.getActualDepartureGate().equals("")) {
                String gateInfo = CultureManager.lookupTranslation("GL-Gate") + " " + currentLeg.getActualDepartureGate();
                if (!gateInfo.startsWith("GL-Gate"))
                    terminalAndGate = gateInfo + "\n" + terminalAndGate;
            }
            if (terminalAndGate.isEmpty())
                terminalAndGateTextView.setVisibility(View.GONE);
            else
                terminalAndGateTextView.setText(terminalAndGate);
        }

        TextView arrivalView = (TextView) legRowView.findViewById(R.id.time_destination);
        arrivalView.setText(CultureManager.getBfairLabel(currentLeg.getArrival()));

        TextView scheduledArrivalTimeView = (TextView) legRowView.findViewById(R.id.leg_arrival_time);
        TextView actualArrivalTimeView = (TextView) legRowView.findViewById(R.id.leg_actual_arrival_time);
        TextView arrivalTerminalAndGateView = (TextView) legRowView.findViewById(R.id.leg_arrival_terminal);

        // Arrival mirrors departure: scheduled and actual lines when expanded, a single actual
        // time otherwise.
        if (showActual) {
            // Arrival time
            scheduledArrivalTimeView.setText(CultureManager.lookupTranslation("MT-app-Scheduled") + " " + outputDateFormat.format(currentLeg.getArrivalDateTime()).toUpperCase());
            scheduledArrivalTimeView.setTypeface(scheduledArrivalTimeView.getTypeface(), Typeface.ITALIC);

            actualArrivalTimeView.setVisibility(View.VISIBLE);
            // Despite its name, this string holds the actual arrival time, and the day offset is
            // appended to it.
            String actualDepartTimeString = outputDateFormat.format(currentLeg.getActualArrivalDateTime()).toUpperCase();

            // Format actual arrival time to include day offset, e.g. 01:00 AM (+1 Day)
            DateTime departureDate = new DateTime(currentLeg.getActualDepartureDateTime());
            DateTime arrivalDate = new DateTime(currentLeg.getActualArrivalDateTime());
            // Days are counted between the calendar dates of the actual departure and arrival in
            // Joda's default time zone, not from elapsed hours. Leaving at 23:30 and arriving at
            // 01:00 the next day gives 1; a zero or negative count adds no suffix.
            Days days = Days.daysBetween(departureDate.toLocalDate(), arrivalDate.toLocalDate());
            int daysValue = days.getDays();
            if (daysValue > 0) {
                // A count of 1 uses the GL-Day translation and larger counts use GL-Days.
                if (daysValue == 1) {
                    actualDepartTimeString +=
                            " (+" + daysValue + " " + CultureManager.lookupTranslation("GL-Day") + ")";
                } else {
                    actualDepartTimeString +=
                            " (+" + daysValue + " " + CultureManager.lookupTranslation("GL-Days") + ")";
                }
            }
            actualArrivalTimeView.setText(CultureManager.lookupTranslation("MT-app-Actual") + " " + actualDepartTimeString);
            actualArrivalTimeView.setTypeface(actualArrivalTimeView.getTypeface(), Typeface.ITALIC);

            String terminalAndGate = arrivalTerminalInfo(currentLeg);
            if (currentLeg.getActualArrivalGate() != null && !currentLeg.getActualArrivalGate().equals("")) {
                String gateInfo = CultureManager.lookupTranslation("GL-Gate") + " " + currentLeg.getActualArrivalGate();
                if (!gateInfo.startsWith("GL-Gate"))
                    terminalAndGate = gateInfo + "\n" + terminalAndGate;
            }
            if (terminalAndGate.isEmpty())
                arrivalTerminalAndGateView.setVisibility(View.GONE);
            else
                arrivalTerminalAndGateView.setText(terminalAndGate);

        } else {

            // Actual arrival time
            String actualDepartTimeString = outputDateFormat.format(currentLeg.getActualArrivalDateTime()).toUpperCase();
            // format actual arrival time to include day offset, e.g. 01:00 AM (+1 Day)
            DateTime departureDate = new DateTime(currentLeg.getActualDepartureDateTime());
            DateTime arrivalDate = new DateTime(currentLeg.getActualArrivalDateTime());
            Days days = Days.daysBetween(departureDate.toLocalDate(), arrivalDate.toLocalDate());
            int daysValue = days.getDays();
            if (daysValue > 0) {
                if (daysValue == 1) {
                    actualDepartTimeString +=
                            " (+" + daysValue + " " + CultureManager.lookupTranslation("GL-Day") + ")";
                } else {
                    actualDepartTimeString +=
                            " (+" + daysValue + " " + CultureManager.lookupTranslation("GL-Days") + ")";
                }
            }
            // In the compact layout the scheduled arrival view shows the actual arrival time with
            // its day offset.
            scheduledArrivalTimeView.setText(actualDepartTimeString);
            scheduledArrivalTimeView.setTypeface(scheduledArrivalTimeView.getTypeface(), Typeface.NORMAL);
            actualArrivalTimeView.setVisibility(View.GONE);

            // Uses the short arrival terminal text, with the same gate and empty-text rules as
            // above.
            String terminalAndGate = arrivalTerminalShort(currentLeg);
            if (currentLeg.getActualArrivalGate() != null && !currentLeg.getActualArrivalGate().equals("")) {
                String gateInfo = CultureManager.lookupTranslation("GL-Gate") + " " + currentLeg.getActualArrivalGate();
                if (!gateInfo.startsWith("GL-Gate"))
                    terminalAndGate = gateInfo + "\n" + terminalAndGate;
            }
            if (terminalAndGate.isEmpty())
                arrivalTerminalAndGateView.setVisibility(View.GONE);
            else
                arrivalTerminalAndGateView.setText(terminalAndGate);
        }

        TextView operatedByView = (TextView) legRowView.findViewById(R.id.leg_operated_by);
        String operatedByPrefix = CultureManager.lookupTranslation("MT-app-Operator")
                + " ";

        String operatedByText;
        // A null display text falls back to the carrier label for the leg's operating carrier
        // code; an empty string is still used as it is.
        if (currentLeg.getOperatorDisplayText() != null) {
            operatedByText = operatedByPrefix + currentLeg.getOperatorDisplayText();
        } else {
            operatedByText = operatedByPrefix
                    + CultureManager.getCarrierLabel(FlightStatusUtils.getOperatingCarrierCode(currentLeg));
        }
        SpannableString operatedByStr = new SpannableString(operatedByText);
        // The bold span starts after the prefix and its trailing space, so only the operator name
        // is bold.
        operatedByStr.setSpan(new StyleSpan(Typeface.BOLD),
                operatedByPrefix.length(), operatedByText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        operatedByView.setText(operatedByStr);


        // Set flight number
        TextView flightNoView = (TextView) legRowView.findViewById(R.id.leg_flight_no);
        String flightNoPrefix = CultureManager.lookupTranslation("BF02-Flight") + " ";
        // The padded flight number follows the carrier code, and as above only the part after the
        // prefix is bold.
        String flightNoText = flightNoPrefix + currentLeg.getCarrierCode()
                + " " + AppUtils.padLeadingZeros(currentLeg.getFlightNumber());
        SpannableString flightNoString = new SpannableString(flightNoText);
        flightNoString.setSpan(new StyleSpan(Typeface.BOLD),
                flightNoPrefix.length(), flightNoText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        flightNoView.setText(flightNoString);

        // Get the details portion of the view
        View legDetailsView = legRowView.findViewById(R.id.leg_details);

        // Set travel time
        TextView travelTimeView = (TextView) legRowView.findViewById(R.id.leg_travel_time);

        // Set fleet information
        LinearLayout fleetView = (LinearLayout) legRowView.findViewById(R.id.leg_fleet);
        TextView fleetTextView = (TextView) legRowView.findViewById(R.id.leg_fleet_text);
        TextView baggageView = (TextView) legRowView.findViewById(R.id.leg_baggage_info);
        TextView fleetAdditionalLabel = (TextView) legRowView.findViewById(R.id.leg_fleet_additional_label);
        TextView fleetAdditionalText = (TextView) legRowView.findViewById(R.id.leg_fleet_additional_text);
        TextView fleetAdditionalLabel2 = (TextView) legRowView.findViewById(R.id.leg_fleet_additional_label_2);
        TextView fleetAdditionalText2 = (TextView) legRowView.findViewById(R.id.leg_fleet_additional_text_2);

        // Set passenger info
        TextView passengerTextView = (TextView) legRowView.findViewById(R.id.leg_passenger_text);
        TextView seatView = (TextView) legRowView.findViewById(R.id.leg_seat_info);
        TextView mealView = (TextView) legRowView.findViewById(R.id.leg_meal);
        TextView entertainmentView = (TextView) legRowView.findViewById(R.id.leg_entertainment);
        TextView comfortPackView = (TextView) legRowView.findViewById(R.id.leg_confortpack);

        // Travel time, fleet, baggage, passenger, seat and extras appear only in the expanded
        // layout; the compact one hides the whole details view.
        if (showActual) {
            // Show additional information
            legDetailsView.setVisibility(View.VISIBLE);
            travelTimeView.setText(FlightStatusUtils.formatDuration(currentLeg.getTravelTimeInMinutes()));
            // Fleet information. Show section only if we have an aircraft type
            if (currentLeg.getEquipmentType().isEmpty()) {
                fleetView.setVisibility(View.GONE);
            } else {
                fleetView.setVisibility(View.VISIBLE);
                // Show the aircraft name only when a translation exists
                String translationKey = "GL-Aircraft-" + currentLeg.getEquipmentType();
                // Without a translation the fleet text keeps whatever the layout supplies, while
                // the fleet section itself stays visible.
                if (CultureManager.hasTranslation(translationKey)) {
                    fleetTextView.setText(CultureManager.lookupTranslation(translationKey));
                }
            }
            Segment segment = currentLeg.getSegment();
            // Passenger information
            String bagText = SegmentUtils.getBaggageSummary(segment, currentBooking);
            // The baggage and passenger summaries read the static currentBooking set by
            // buildLegsView.
            baggageView.setText(bagText);
            String cabinBagSummary = SegmentUtils.getCabinBagCountText(segment);
            // Null, empty or whitespace-only summaries hide both the label and its text, so a
            // label never shows without a value.
            if ((StringUtils.isNotBlank(cabinBagSummary))) {
                fleetAdditionalText.setVisibility(View.VISIBLE);
                fleetAdditionalLabel.setVisibility(View.VISIBLE);
                fleetAdditionalText.setText(cabinBagSummary);
            } else {
                fleetAdditionalText.setVisibility(View.GONE);
                fleetAdditionalLabel.setVisibility(View.GONE);
            }

            String onBoardingSummary = SegmentUtils.getOnBoardingCountText(segment);
            if ((StringUtils.isNotBlank(onBoardingSummary))) {
                fleetAdditionalText2.setVisibility(View.VISIBLE);
                fleetAdditionalLabel2.setVisibility(View.VISIBLE);
                fleetAdditionalText2.setText(onBoardingSummary);
            } else {
                fleetAdditionalText2.setVisibility(View.GONE);
                fleetAdditionalLabel2.setVisibility(View.GONE);
            }

            passengerTextView.setText(BookingHelper.getPassengerSummary(currentBooking));
            seatView.setText(SegmentUtils.getSeatSummary(segment));

            // Each extra shows as x followed by its count, such as x 2, or as a translated none
            // message when the count is zero or less.
            int numberMeals = SegmentUtils.countGroupSsrs(segment);
            if (numberMeals > 0) {
                mealView.setText("x " + String.valueOf(numberMeals));
            } else {
                mealView.setText(CultureManager.lookupTranslation("MMB-app-NoMeals"));
            }
            int numberInflightEntertainment = SegmentUtils.countFirstOrSharedCodeSsrs(segment);
            if (numberInflightEntertainment > 0) {
                entertainmentView.setText("x " + String.valueOf(numberInflightEntertainment));
            } else {
                entertainmentView.setText(CultureManager.lookupTranslation("MMB-app-NoInflightEntertainment"));
            }
            int numberComfortPacks = SegmentUtils.countSecondOrSharedCodeSsrs(segment);
            if (numberComfortPacks > 0) {
                comfortPackView.setText("x " + String.valueOf(numberComfortPacks));
            } else {
                comfortPackView.setText(CultureManager.lookupTranslation("MMB-app-NoComfortPacks"));
            }
        } else {
            // Hide additional information
            legDetailsView.setVisibility(View.GONE);
        }


        // Ferry Information
        TextView ferryView = (TextView) legRowView.findViewById(R.id.leg_ferry_info);
        // Ferry legs swap the second time indicator for a ferry icon and show the ferry note with
        // its link.
        if (isFerryLeg(currentLeg)) {
            ImageView pointImage = (ImageView) legRowView.findViewById(R.id.time_indicator_two);
            pointImage.setImageResource(R.drawable.ic_ferry_indicator);
            ferryView.setVisibility(View.VISIBLE);
            ferryView.setText(linkifyHayman(CultureManager.lookupTranslation("MT-app-FerryHIS")));
        } else {
            ferryView.setVisibility(View.GONE);

        }

        // Appending here keeps rows in call order, so each transit row lands between the two legs
        // it joins.
        parentView.addView(legRowView);
    }

    /**
     * True for a leg between HIS and HTI in either direction whose equipment type is LCH; all
     * three checks must hold.
     */
    private static boolean isFerryLeg(Leg leg) {
        return ((leg.getArrival().equals("HIS") && leg.getDeparture().equals("HTI")) || (leg
                .getArrival().equals("HTI") && leg.getDeparture().equals("HIS")))
                && leg.getEquipmentType().equals("LCH");
    }

    /**
     * Terminal keys join the station code and terminal: station ABC with terminal 1 gives
     * terminalInfo-ABC-1-short. The short variants feed the compact layout.
     */
    private static String departureTerminalShort(Leg leg) {
        return lookupText("terminalInfo-" + leg.getDeparture() + "-"
                + leg.getDepartureTerminal() + "-short").trim();
    }

    private static String arrivalTerminalShort(Leg leg) {
        return lookupText("terminalInfo-" + leg.getArrival() + "-"
                + leg.getArrivalTerminal() + "-short").trim();
    }

    /**
     * The same key without the -short suffix, used by the expanded layout.
     */
    private static String departureTerminalInfo(Leg leg) {
        return lookupText("terminalInfo-" + leg.getDeparture() + "-"
                + leg.getDepartureTerminal()).trim();
    }

    private static String arrivalTerminalInfo(Leg leg) {
        return lookupText("terminalInfo-" + leg.getArrival() + "-"
                + leg.getArrivalTerminal()).trim();
    }

    // Returns an empty string when the key has no translation
    private static String lookupText(String name) {
        // A lookup that returns the key itself counts as missing, so callers get an empty string
        // and can hide the view.
        String value = CultureManager.lookupTranslation(name);
        if (value.equals(name))
            return "";
        return value;
    }

    /**
     * Makes the Hayman web address in the text clickable.
     *
     * @param text
     * @return a clickable text if there is a Hayman url, else same text.
     */
    private static Spannable linkifyHayman(String text) {
        Spannable linkifiedText = new SpannableString(text);
        String url = "www.hayman.com.au";
        // Only the first occurrence of the address becomes clickable, because indexOf finds the
        // earliest match; text without the address comes back with no spans.
        if (text.contains(url)) {
            int urlStartIndex = text.indexOf(url);
            int urlEndIndex = urlStartIndex + url.length();
            ClickableSpan clickableSpan = new HaymanLinkSpan();
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at
            // its end.
            linkifiedText.setSpan(clickableSpan, urlStartIndex, urlEndIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return linkifiedText;
    }
}
