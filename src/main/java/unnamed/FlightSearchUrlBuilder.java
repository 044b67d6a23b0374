/*
 * Builds the flight search URL for the booking site from form values, using the base URL from the
 * feature toggle service. Query parameters go in a fixed order: outbound leg, return leg for a
 * round trip, dates, passenger counts and the channel. AppBootstrap.initStepFour runs after each
 * URL is built.
 */
package unnamed;

import android.net.Uri;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class FlightSearchUrlBuilder implements SearchUrlProvider
{

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
    private final FeatureToggleHolder config;

    public FlightSearchUrlBuilder(FeatureToggleHolder config)
    {
        this.config = config;
    }

    @Override
    public String buildSearchUrl(final boolean oneWay,
                                 final String origin,
                                 final String destination,
                                 final long departureDate,
                                 final long returnDate,
                                 final int adultCount,
                                 final int childCount,
                                 final int infantCount)
    {
        final String baseUrl = String.format("%s/%s", this.config.featureToggleService.getDotRezUrl(), "booking/search-flights");
        final String departuredate = formatDate(departureDate);

        // appendQueryParameter percent-encodes each value, so codes and dates need no escaping
        // here.
        Uri.Builder searchUri = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("origin1", origin)
                .appendQueryParameter("destination1", destination);

        // A returnDate of 0 counts as one-way even when oneWay is false, so no second leg or
        // second date is added.
        if (!isOneWayTrip(oneWay, returnDate))
        {
            searchUri = searchUri.appendQueryParameter("origin2", destination)
                    .appendQueryParameter("destination2", origin);
        }

        searchUri = searchUri.appendQueryParameter("departuredate1", departuredate);

        if (!isOneWayTrip(oneWay, returnDate))
        {
            searchUri = searchUri.appendQueryParameter("departuredate2", formatDate(returnDate));
        }

        searchUri = searchUri.appendQueryParameter("adults", Integer.toString(adultCount));

        // Children and infants are omitted when zero, while the adult count is always sent.
        if (childCount > 0)
        {
            searchUri = searchUri.appendQueryParameter("children", Integer.toString(childCount));
        }

        if (infantCount > 0)
        {
            searchUri = searchUri.appendQueryParameter("infants", Integer.toString(infantCount));
        }

        final String url = searchUri.appendQueryParameter("channel", "Android")
                .build()
                .toString();

        "NGBE ".concat(String.valueOf(url));

        AppBootstrap.initStepFour();

        return url;
    }

    private static boolean isOneWayTrip(final boolean oneWay, final long returnDate)
    {
        return oneWay || (returnDate == 0);
    }

    /**
     * For example, 86400 seconds becomes 86,400,000 ms and prints as the day after the epoch in
     * UTC, whatever the device zone.
     */
    private static String formatDate(final long dateMillis)
    {
        // API date format is in seconds rather than milliseconds since epoch time.
        return DATE_FORMAT.withZone(DateTimeZone.UTC).print(dateMillis * 1000L);
    }

}
