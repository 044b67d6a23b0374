/*
 * Builds grouped airport lists, where each group pairs a heading with a list of airport strings,
 * and countries are ordered by the collated text LocalizedStrings returns for each country code.
 * Both filter overloads sort the caller's country list in place and build per-country groups. They
 * then gather every airport whose coordinates lie within 200 km of the given point, nearest first,
 * and insert that group at index 0 under NEAREST_TO_ME. The second overload keeps only airports
 * that some valid special offer departs from or arrives at, and it lists only the country matching
 * the current culture.
 */
package com.prinenor.jetstar.mobile.app.data;

import android.location.Location;
import android.util.Pair;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;
import com.prinenor.jetstar.mobile.app.data.model.SpecialOffer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.LocalizedStrings;
import unnamed.OfferFilters;

public class AirportFilter {
	/**
	 * Radius in metres, since Location.distanceTo returns metres, so 200000 gives the 200 km limit
	 * used by getAirportsWithin200KM.
	 */
	private static final int SEARCH_AREA = 200000;
	/**
	 * Heading of the distance group; unlike country headings it is not passed through
	 * LocalizedStrings.
	 */
	public static final String NEAREST_TO_ME = "nearest_to_me";

	/**
	 * Orders countries by their localized text using a locale-aware Collator, so accented names
	 * sort by the device locale rather than by raw char values.
	 */
	public static final Comparator<AirportLocationsContent> ALC_COMPARATOR = new Comparator<AirportLocationsContent>() {
		@Override
		public final int compare(final AirportLocationsContent o1, final AirportLocationsContent o2) {
			Collator coll = Collator.getInstance();
			int returner = coll.compare(LocalizedStrings.getString("BFAIR-" + o1.getCountryCode()), LocalizedStrings.getString("BFAIR-" + o2.getCountryCode()));
			return returner;
		}
	};
	/**
	 * Same collation as ALC_COMPARATOR, applied to the text looked up for each airport key.
	 */
	private static final Comparator<Airport> AIRPORTS_COMPARATOR = new Comparator<Airport>() {
		@Override
		public final int compare(final Airport o1, final Airport o2) {
			Collator coll = Collator.getInstance();
			return coll.compare(LocalizedStrings.getString("BFAIR-" + o1.getKey()), LocalizedStrings.getString("BFAIR-" + o2.getKey()));
		}
	};
	/**
	 * Sorts (distance, key) pairs by ascending distance.
	 */
	private static final Comparator<Pair<Double, String>> AIRPORTS_COMPARATOR_LOCATION = new Comparator<Pair<Double, String>>() {
		@Override
		public final int compare(final Pair<Double, String> o1, final Pair<Double, String> o2) {
			return Double.compare(o1.first.doubleValue(), o2.first.doubleValue());
		}
	};

	/**
	 * Country groups list airport names, while the NEAREST_TO_ME group lists airport keys. A
	 * country whose getAirports is null gets no group and adds nothing to the distance search,
	 * while an empty collection still yields an empty group.
	 */
	public static List<Pair<String, List<String>>> filter(final double fromLat, final double fromLong, final List<AirportLocationsContent> list) {
		List<Pair<String, List<String>>> returner = new ArrayList<Pair<String, List<String>>>();
		List<Airport> airports = new ArrayList<Airport>();

		// Sorts the caller's list in place, so its order stays changed after the call.
		Collections.sort(list, ALC_COMPARATOR);

		for (Iterator<AirportLocationsContent> iterator = list.iterator(); iterator.hasNext();) {
			AirportLocationsContent l = iterator.next();

			Collection<Airport> airportsInternal = l.getAirports();
			if (airportsInternal != null) {
				// Every airport of every country goes into the distance search, independent of the
				// grouping.
				airports.addAll(airportsInternal);

				List<String> as = new ArrayList<String>();
				Airport[] ars = new Airport[airportsInternal.size()];
				airportsInternal.toArray(ars);
				Arrays.sort(ars, AIRPORTS_COMPARATOR);
				for (int i = 0; i < ars.length; i++) {
					as.add(ars[i].getName());
				}
				returner.add(new Pair<String, List<String>>(LocalizedStrings.getString("BFAIR-" + l.getCountryCode()), as));
			}
		}

		List<Pair<Double, String>> withinBounds = getAirportsWithin200KM(fromLat, fromLong, airports);
		if (withinBounds != null && withinBounds.size() > 0) {
			List<String> as = new ArrayList<String>();
			for (int i = 0; i < withinBounds.size(); i++) {
				as.add(withinBounds.get(i).second);
			}
			// Added last but at index 0 so the nearest group heads the result; when no airport is
			// within range, the group is left out entirely.
			returner.add(0, new Pair<String, List<String>>(NEAREST_TO_ME, as));
		}

		return returner;
	}

	/**
	 * Unlike the first overload, groups hold airport keys, and only airports returned by
	 * getValidAirports are included.
	 */
	public static List<Pair<String, List<String>>> filter(final double fromLat, final double fromLong, final List<AirportLocationsContent> list, List<SpecialOffer> specialOffers) {
		List<Pair<String, List<String>>> returner = new ArrayList<Pair<String, List<String>>>();
		List<Airport> airports = new ArrayList<Airport>();

		String lang = JsrPreferences.getCulture(JsrApplication.getInstance());
		if (lang != null) {
			// Keeps the characters at indexes 3 and 4, so a culture such as "en-AU" gives "AU",
			// which is compared below with the country code ignoring case.
			lang = lang.substring(3, 5);
		}

		Collections.sort(list, ALC_COMPARATOR);

		for (Iterator<AirportLocationsContent> iterator = list.iterator(); iterator.hasNext();) {
			AirportLocationsContent l = iterator.next();

			if (l.getAirports() != null) {
				List<Airport> foundValidAirports = getValidAirports(l.getAirports(), specialOffers);
				// All of the country's airports feed the distance search, not only the valid ones,
				// so NEAREST_TO_ME may list airports that have no offer.
				airports.addAll(l.getAirports());

				Airport[] ars = new Airport[foundValidAirports.size()];
				foundValidAirports.toArray(ars);
				Arrays.sort(ars, AIRPORTS_COMPARATOR);

				List<String> as = new ArrayList<String>();
				for (int i = 0; i < ars.length; i++) {
					as.add(ars[i].getKey());
				}

				Pair<String, List<String>> current = new Pair<String, List<String>>(LocalizedStrings.getString("BFAIR-" + l.getCountryCode()), as);
				// Only the country matching the current culture is listed
				if (lang != null && lang.equalsIgnoreCase(l.getCountryCode())) {
					returner.add(0, current);
				}
			}
		}

		List<Pair<Double, String>> withinBounds = getAirportsWithin200KM(fromLat, fromLong, airports);
		if (withinBounds != null && withinBounds.size() > 0) {
			List<String> as = new ArrayList<String>();
			for (int i = 0; i < withinBounds.size(); i++) {
				as.add(withinBounds.get(i).second);
			}
			// Inserted after the country loop, so it ends up ahead of the culture's country group.
			returner.add(0, new Pair<String, List<String>>(NEAREST_TO_ME, as));
		}

		return returner;
	}

	/**
	 * Keeps airports, in input order, that match the departure or arrival station of at least one
	 * offer accepted by OfferFilters.isValid with a null second argument. An empty offer list
	 * yields an empty result.
	 */
	private static List<Airport> getValidAirports(final Collection<Airport> airports, List<SpecialOffer> specialOffers) {
		List<Airport> returner = new ArrayList<Airport>();

		for (Iterator<Airport> iterator = airports.iterator(); iterator.hasNext();) {
			Airport airport = iterator.next();
			for (Iterator<SpecialOffer> iterator2 = specialOffers.iterator(); iterator2.hasNext();) {
				SpecialOffer offer = iterator2.next();

				if (OfferFilters.isValid(offer, null)) {
					if (airport.getKey().equals(offer.getArrivalStation()) || airport.getKey().equals(offer.getDepartureStation())) {
						returner.add(airport);
						// Stops at the first matching offer so an airport is added once even when
						// several offers use it.
						break;
					}
				}
			}
		}

		return returner;
	}

	/**
	 * Returns (distance in metres, airport key) pairs within SEARCH_AREA, nearest first. For
	 * example, an airport 150 km away is kept with 150000.0, while one 250 km away is skipped.
	 */
	private static List<Pair<Double, String>> getAirportsWithin200KM(final double fromLat, final double fromLong, final List<Airport> airportsInternal) {
		List<Pair<Double, String>> returner = new ArrayList<Pair<Double, String>>();

		Location l1 = new Location("");
		l1.setLatitude(fromLat);
		l1.setLongitude(fromLong);

		for (Iterator<Airport> iterator = airportsInternal.iterator(); iterator.hasNext();) {
			Airport a = iterator.next();

			Location l2 = new Location("");
			// Airports with a null or empty latitude or longitude are skipped rather than treated
			// as 0,0. A non-numeric value makes Double.parseDouble throw NumberFormatException.
			if (a.getLatitude() != null && a.getLongitude() != null && !a.getLatitude().isEmpty() && !a.getLongitude().isEmpty()) {
				l2.setLatitude(Double.parseDouble(a.getLatitude()));
				l2.setLongitude(Double.parseDouble(a.getLongitude()));
				double distance = l1.distanceTo(l2);
				// The test is inclusive, so an airport exactly 200000 m away is kept.
				if (distance <= SEARCH_AREA) {
					returner.add(new Pair<Double, String>(distance, a.getKey()));
				}
			}
		}

		Collections.sort(returner, AIRPORTS_COMPARATOR_LOCATION);

		return returner;
	}
}
