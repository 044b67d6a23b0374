/*
 * Builds the dotRez flight-search URL for the booking web flow from the search choices stored in
 * SearchFlightPreferences. buildUrl reads the trip type, airports, dates and passenger counts. It
 * turns each date into midnight UTC of its local calendar day, in epoch seconds, and hands the lot
 * to FlightSearchUrlBuilder with the inherited dotRezDomainFactory. onResume sets the back control
 * from isBackButtonRequested and keeps refresh off.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import android.net.Uri;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.AppUtils;
import unnamed.SearchFlightPreferences;
import unnamed.FlightSearchUrlBuilder;

public class NgbeBookingFlowFragment extends DotRezWebFlowFragment {

    @Override
    public Uri buildUrl() {
        final boolean oneWay = SearchFlightPreferences.getBoolean2("is_one_way");
        final boolean isSpecialAssistance = SearchFlightPreferences.getBoolean2("specific_assistance_flag");

        final String origin = SearchFlightPreferences.getString2("origin");
        final String destination = SearchFlightPreferences.getString2("destination");

        // Missing values fall back to the start of today for departure, 0 for return, one adult
        // and no children or infants.
        final long outboundDateStamp = SearchFlightPreferences.getLong2("departing_date", AppUtils.getStartOfToday());
        final long inboundDateStamp = SearchFlightPreferences.getLong2("returning_date", 0l);

        final int adultCount = SearchFlightPreferences.getInt2("adult_count", 1);
        final int childCount = SearchFlightPreferences.getInt2("child_count", 0);
        final int infantCount = SearchFlightPreferences.getInt2("infant_count", 0);

        // Dividing by 1000 turns the UTC millisecond values into epoch seconds for the builder.
        return Uri.parse(constructQuery(oneWay, isSpecialAssistance, origin, destination,
                changeToUtc(outboundDateStamp) / 1000, changeToUtc(inboundDateStamp) / 1000, adultCount, childCount, infantCount));
    }

    private String constructQuery(boolean oneWay, boolean isSpecialAssistance, String origin, String destination,
                                  long outboundDateStamp, long inboundDateStamp, int adultCount, int childCount, int infantCount) {
        return new FlightSearchUrlBuilder(dotRezDomainFactory)
                .buildSearchUrl(oneWay, origin, destination, outboundDateStamp, inboundDateStamp, adultCount, childCount, infantCount);
    }

    /**
     * Example: 08:00 on day 45 in a UTC+10 zone is still day 44 in UTC; this returns midnight UTC
     * of day 45. A zero stamp gives 0 at or east of UTC but -86400 seconds west of it, where the
     * local day is the previous one.
     */
    private long changeToUtc(long dateStamp) {
        // keep the local calendar day, expressed as midnight in UTC
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateStamp);

        final Calendar calendarUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing first zeroes the hour, minute, second and millisecond, so only year and
        // day-of-year set the result.
        calendarUtc.clear();
        calendarUtc.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendarUtc.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));

        return calendarUtc.getTimeInMillis();
    }

    @Override
    public void onResume() {
        super.onResume();

        setBackEnabled(isBackButtonRequested());
        // Refresh is switched off for this flow on every resume.
        setRefreshEnabled(false);
    }
}
