/*
 * Contract for turning search-form values into a flight search URL; FlightSearchUrlBuilder
 * implements it, reading both dates as epoch seconds.
 */
package unnamed;

public interface SearchUrlProvider
{
    String buildSearchUrl(final boolean oneWay,
                          final String origin,
                          final String destination,
                          final long departureDate,
                          final long returnDate,
                          final int adultCount,
                          final int childCount,
                          final int infantCount);
}
