/*
 * Builds the display data for one row of a trip summary list, either from a booked hotel stay or
 * from a flight journey and its legs. Each constructor computes every display string and three
 * sort keys up front, and the object is afterwards only read through getters. compareTo orders
 * rows by UTC calendar day, then by priority (flights 1, hotels 2), then by exact start instant,
 * so a flight and a hotel on the same day list the flight first.
 */
package com.prinenor.jetstar.mobile.app.data;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.BookedHotel;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import unnamed.BookingHelper;
import unnamed.CultureManager;
import unnamed.FlightStatusUtils;
import unnamed.UtcDateFormat;

@SuppressLint("SimpleDateFormat")
public class MyTripSummaryCellData implements Comparable<MyTripSummaryCellData> {

    /**
     * Hour and period are formatted separately with a 12-hour pattern: a departure at 14:05 in the
     * formatter's zone gives time "02:05" and period "PM".
     */
    private final UtcDateFormat TIME_FORMAT = new UtcDateFormat("hh:mm");
    private final UtcDateFormat PERIOD_FORMAT = new UtcDateFormat("a");

    /**
     * Hotel rows leave journey, time, timePeriod, journeyType and journeyStatus null, so callers
     * check isHotel before reading them.
     */
    private final boolean isHotel;
    private final Journey journey;
    private final String time;
    private final String timePeriod;
    private final String day;
    private final SpannableString summary;
    private final String journeyType;
    private final String journeyStatus;
    /**
     * The three sort keys read by compareTo; both constructors set all of them, so compareTo never
     * meets a null key.
     */
    private final LocalDate sortingDay;
    private final DateTime sortingDateTime;
    private final Integer sortingPriority;

    public MyTripSummaryCellData(BookedHotel hotel, int index, UtcDateFormat dateFormat) {
        this.isHotel = true;
        this.journeyStatus = null;
        this.journey = null;
        this.time = null;
        this.timePeriod = null;
        this.journeyType = null;
        this.summary = new SpannableString(hotel.getName());

        // Check-in and check-out are parsed as ISO dates, and each is placed at midnight at offset
        // zero before formatting.
        LocalDate checkInDate = LocalDate.parse(hotel.getCheckInDate());
        LocalDate checkOutDate =  LocalDate.parse(hotel.getCheckOutDate());
        DateTimeZone zeroTime = DateTimeZone.forOffsetHoursMinutes(0, 0);
        DateTime startDateTime = checkInDate.toDateTimeAtStartOfDay(zeroTime);
        DateTime checkoutDateTime = checkOutDate.toDateTimeAtStartOfDay(zeroTime);
        long startDateMillis = startDateTime.getMillis();
        long endDateMillis = checkoutDateTime.getMillis();

        // The day text is a range, for example the check-in date, " - ", then the check-out date,
        // each rendered by the supplied formatter.
        this.day = dateFormat.format(startDateMillis) + " - " + dateFormat.format(endDateMillis);
        // Printing the UTC midnight as yyyy-MM-dd and parsing it back yields the check-in date
        // itself, on the same UTC day basis as flight rows.
        this.sortingDay = LocalDate.parse(DateTimeFormat.forPattern("yyyy-MM-dd").print(startDateTime));
        this.sortingDateTime = startDateTime;
        this.sortingPriority = 2;
    }

    public MyTripSummaryCellData(Journey journey, DateFormat dateFormat, Collection<Leg> legs) {
        this.journey = journey;
        this.isHotel = false;

        // The legs passed in must yield non-null earliest and latest legs, because both are
        // dereferenced below without checks.
        Leg firstLeg = BookingHelper.getEarliestDepartedLeg(legs);
        Leg lastLeg = BookingHelper.getLatestArrivedLeg(legs);

        long departureDateMillis = firstLeg.getActualDepartureDateTime();
        Date departDateTime = new Date(firstLeg.getActualDepartureDateTime());

        time = TIME_FORMAT.format(departDateTime);
        timePeriod = PERIOD_FORMAT.format(departDateTime).toUpperCase();

        day = dateFormat.format(departureDateMillis);

        // A payment status message takes precedence; only when it is empty is the flight status of
        // the next leg to depart used, taken from all legs of the journey rather than the legs
        // passed in, and null when none remain.
        String journeyStatusStr = BookingHelper.getPaymentStatusMessage(journey.getBooking());

        if (TextUtils.isEmpty(journeyStatusStr)) {
            Collection<Leg> allLegs = BookingHelper.getLegsOfJourney(journey);
            Leg nextLeg = BookingHelper.getNextLegToDepart(allLegs);
            if (nextLeg != null) {
                journeyStatusStr = FlightStatusUtils.getFlightStatusMessage(nextLeg, journey.getBooking().getCheckInAvailability());
            } else {
                journeyStatusStr = null;
            }
        }

        journeyStatus = journeyStatusStr;

        String origin = CultureManager.getBfairLabel(firstLeg.getDeparture());
        String destination = CultureManager.getBfairLabel(lastLeg.getArrival());
        String translatedStr = CultureManager.formatTranslation("GL-RouteCaption", origin, destination);
        summary = new SpannableString(translatedStr);

        // Both spans cover the text between origin and destination, which assumes the caption
        // starts with the origin and ends with the destination: "Sydney to Perth" styles indexes 6
        // to 10, the " to ".
        summary.setSpan(new StyleSpan(Typeface.ITALIC), origin.length(),
                translatedStr.length() - destination.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.setSpan(new ForegroundColorSpan(JsrApplication.getAppContext().getResources().getColor(R.color.jsr_route_connector)),
                origin.length(), translatedStr.length() - destination.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Stops are legs minus one, so three legs give "2" in the GL-NoStops text.
        if (legs.size() == 1) {
            journeyType = CultureManager.lookupTranslation("GL-Direct");
        } else if (legs.size() == 2) {
            journeyType = CultureManager.lookupTranslation("GL-OneStop");
        } else {
            int numOfStop = legs.size() - 1;
            journeyType = CultureManager.formatTranslation("GL-NoStops", String.valueOf(numOfStop));
        }

        // compareTo compares instants, so the default zone of this DateTime does not affect
        // ordering; the day key uses UTC to match hotel rows.
        sortingDateTime = new DateTime(departureDateMillis);
        sortingDay = new LocalDate(firstLeg.getActualDepartureDateTime(), DateTimeZone.UTC);
        sortingPriority = 1;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    public SpannableString getSummary() {
        return summary;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public Journey getJourney() {
        return journey;
    }

    public boolean isHotel() {
        return isHotel;
    }

    @Override
    public int compareTo(MyTripSummaryCellData another) {
        int result = this.sortingDay.compareTo(another.sortingDay);
        if (result == 0) {
            result = this.sortingPriority.compareTo(another.sortingPriority);
        }

        if (result == 0) {
            result = this.sortingDateTime.compareTo(another.sortingDateTime);
        }

        return result;
    }

    public String getTimePeriod() {
        return timePeriod;
    }
}
