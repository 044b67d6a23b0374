/*
 * Static helpers that read the booking model to produce what a booking screen shows: the
 * destination, trip title, travel date range, payment status, passenger summary, currency format
 * and primary contact. Journeys are flattened into their segments' legs by getLegsOfJourney and
 * getAllLegs, and the leg pickers choose the next, earliest or latest leg from them. Journey order
 * comes from CheckInHelper.sortJourneysByDeparture, which sorts by each journey's earliest UTC leg
 * departure. getTripTitle and formatTravelDates sort the caller's array in place, so the caller
 * sees it reordered afterwards, while getDestination sorts its own copy.
 */
package unnamed;

import org.joda.time.DateTime;
import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.BookingFilter;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class BookingHelper {
	/**
	 * Expects at least one journey, because journeys[0] is read without a check. A single journey,
	 * or a pair whose second journey exactly reverses the first, returns the destination of the
	 * first journey after sorting: SYD-MEL then MEL-SYD gives "MEL". Any other shape is
	 * multi-city, and the result is the destination of the upcoming segment: SYD-MEL then MEL-BNE
	 * gives MEL while the first flight is ahead.
	 */
	public static String getDestination(Booking booking) {
		// Copies the journeys into a new array so the sort below does not reorder the booking's
		// own collection.
		Journey[] journeys = new Journey[booking.getJourneys().size()];
		booking.getJourneys().toArray(journeys);

		CheckInHelper.sortJourneysByDeparture(journeys);
		if (!isMultiCity(journeys)) {
			return journeys[0].getJourneyDestination();
		} else {
			if (journeys.length < 2) {
				return "";
			}

			Segment current = BookingFilter.getUpcomingSegment(booking);
			// When no segment is upcoming, the booking's last segment is used, so a trip that is
			// over still reports its final stop.
			if (current == null) {
				current = BookingFilter.getLastSegment(booking);
				return current.getDestination();
			}

			return current.getDestination();
		}
	}

	/**
	 * Returns true when no leg has a positive flight countdown. It is also true for a null
	 * booking, because getAllLegs then returns an empty set.
	 */
	public static boolean hasNoUpcomingLeg(Booking booking) {
		return getNextLegToDepart(getAllLegs(booking)) == null;
	}

	/**
	 * Fewer than two journeys is never multi-city, and three or more always is. Exactly two are a
	 * plain return only when each journey's origin equals the other's destination. This test is
	 * symmetric, so it gives the same answer whatever order the two journeys are in.
	 */
	private static boolean isMultiCity(Journey[] journeys) {
		if (journeys.length < 2) {
			return false;
		} else if (journeys.length == 2) {
			if (!journeys[0].getJourneyOrigin().equals(
					journeys[1].getJourneyDestination())
					|| !journeys[0].getJourneyDestination().equals(
							journeys[1].getJourneyOrigin())) {
				return true;
			}

			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Only due and pending have a message; FULLY_PAID and any other value return null, so callers
	 * must treat null as "show nothing".
	 */
	public static String getPaymentStatusMessage(Booking booking) {
		String status = getPaymentStatus(booking);
		switch(status) {
        case "PAYMENT_DUE":
            return CultureManager.lookupTranslation("MMB-app-PaymentDue");
        case "PAYMENT_PENDING":
            return CultureManager.lookupTranslation("MMB-app-PaymentPending");
        case "FULLY_PAID": 
        default: return null;
		}
	}

	/**
	 * An unpaid booking with an amount pending above zero is PAYMENT_PENDING; with 0 pending it is
	 * PAYMENT_DUE. A booking paid in full is FULLY_PAID whatever amount is pending.
	 */
	public static String getPaymentStatus(Booking booking ) {
        if(!booking.isBookingPaidInFull()) {
            return booking.getBookingSummary().getAmountPending() > 0 ? "PAYMENT_PENDING" : "PAYMENT_DUE";
        }
        return "FULLY_PAID";
	}
	
	/***
	 * Gets the title of the trip made of the given journeys
	 */
	public static String getTripTitle(Journey[] journeys) {
		String returnText;
		// Sorting in place also reorders the caller's array, and it must run before isMultiCity
		// and journeys[0] so that the first journey is the earliest.
		CheckInHelper.sortJourneysByDeparture(journeys);
		if (!isMultiCity(journeys)) {
			String tripText = CultureManager.lookupTranslation("App-Trip");
			MessageFormat tripFormat = new MessageFormat(tripText);
			// The destination code gets the "DG-" prefix to form the translation key of its
			// display name, which then fills argument {0} of the "App-Trip" pattern.
			String plainTrip = CultureManager.lookupTranslation("DG-" + journeys[0].getJourneyDestination());
			returnText = tripFormat.format(new Object[] { plainTrip });
		} else {
			returnText = CultureManager.lookupTranslation("App-MultiCityTrip");
		}

		return returnText;
	}

	/**
	 * Does the same as the single-destination branch of getTripTitle, without sorting or the
	 * multi-city check.
	 */
	public static String getTripTitleForDestination(String destination) {
		String tripText = CultureManager.lookupTranslation("App-Trip");
		MessageFormat tripFormat = new MessageFormat(tripText);
		String plainTrip = CultureManager.lookupTranslation("DG-"
				+ destination);
		return tripFormat.format(new Object[] { plainTrip });
	}

	public static int getAirportIconResId(Booking booking) {
		String destination = getDestination(booking);
		// Locale.ROOT keeps the lowercasing free of locale rules such as the Turkish dotted i, so
		// "MEL" always becomes "airport_mel".
		String imageName = "airport_" + destination.toLowerCase(Locale.ROOT);
		Resources resources = JsrApplication.getAppContext().getResources();
		int res = resources.getIdentifier(imageName, "drawable", JsrApplication
				.getAppContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so any destination without its
		// own image gets the default.
		if (res == 0) {
			// default airport drawable
			res = R.drawable.airport_default;
		}
		return res;
	}

	/***
	 * Builds a range string like "10 Dec - 1 Jan" from the departure of the
	 * first journey to the arrival of the last one, or a single date string
	 * if both fall on the same day
	 *
	 * @param df
	 *            Date format used for each date
	 * @return A range of dates
	 */
	public static String formatTravelDates(Journey[] journeys, DateFormat df) {
		// After the sort, the end date is the arrival of the journey that departs last. The
		// same-day test compares year and day of year in the default time zone of DateTime, so a
		// 10 Dec 08:00 departure and a 10 Dec 22:00 arrival yield just one formatted date.
		CheckInHelper.sortJourneysByDeparture(journeys);
		DateTime earliest = new DateTime(journeys[0]
				.getJourneyDepartureDateTime());
		DateTime latest = new DateTime(journeys[journeys.length - 1]
				.getJourneyArrivalDateTime());
		if (earliest.getYear() == latest.getYear()
				&& earliest.getDayOfYear() == latest.getDayOfYear()) {
			return df.format(earliest.getMillis());
		}
		return df.format(earliest.getMillis()) + " - "
				+ df.format(latest.getMillis());
	}

	/***
	 * Returns the legs of the booking that have not departed yet.
	 */
	@Deprecated
	public static Collection<Leg> getRemainingLegs(Booking booking) {
		// getAllLegs returns a fresh set, so removing the departed legs below does not touch the
		// booking.
		Collection<Leg> presentDayLegs = getAllLegs(booking);
		Collection<Leg> flightDepartedLegs = new ArrayList<>();
		// With the flight countdown enabled, a countdown of zero or below counts as departed.
		// Otherwise the clock is compared with each leg's actual departure converted to UTC.
		if (AppUtils.useFlightCountdown()) {
			for (Leg leg : presentDayLegs) {
				if (leg.getFlightCountdown() <= 0) {
					flightDepartedLegs.add(leg);
				}
			}
		} else {
			// Compare the current time with each leg's departure in UTC
			DateTime state = JsrApplication.appComponent.getClockProvider().getClock();
			long deviceTime = state.getMillis();
			for (Leg leg : presentDayLegs) {
				long legTime = FlightStatusUtils.toUtcTime(leg
						.getActualDepartureDateTime(), leg
						.getDepartureOffsetFromUtcInMinutes());
				// The comparison is strict, so a leg whose UTC departure equals the current
				// millisecond still counts as remaining.
				if (deviceTime > legTime) {
					flightDepartedLegs.add(leg);
				}
			}
		}

		presentDayLegs.removeAll(flightDepartedLegs);

		return presentDayLegs;
	}

	/***
	 * Gets all legs of all journeys of the booking
	 * 
	 * @param booking
	 * @return
	 */
	public static Collection<Leg> getAllLegs(Booking booking) {
		// A HashSet drops legs that are equal by Leg.equals and keeps no order. A null booking
		// yields an empty set rather than an exception.
		Collection<Leg> result = new HashSet<>();
		if (booking != null) {
			Iterator<Journey> journeyIterator = booking.getJourneys().iterator();
			while (journeyIterator.hasNext()) {
				Journey journey = journeyIterator.next();
				result.addAll(getLegsOfJourney(journey));
			}
		}

		return result;
	}

	/***
	 * Gets all legs within given journey. Each journey can have multiple
	 * segments and each of them can have multiple legs
	 * 
	 * @param journey
	 * @return
	 */
	public static Collection<Leg> getLegsOfJourney(Journey journey) {
		// Needs a non-null journey. Legs from every segment go into one unordered HashSet.
		Collection<Leg> result = new HashSet<>();

		Iterator<Segment> segmentIterator = journey.getSegments().iterator();
		while (segmentIterator.hasNext()) {
			Segment segment = segmentIterator.next();
			Iterator<Leg> legIterator = segment.getLegs().iterator();
			while (legIterator.hasNext()) {
				Leg leg = legIterator.next();
				result.add(leg);
			}
		}

		return result;
	}

	/***
	 * Gets all legs for booking sorted by the leg comparator
	 * 
	 * @param booking
	 * @return
	 */
	public static Collection<Leg> getLegsSortedByDeparture(Booking booking) {
		// The legs are collected into an ArrayList, so the comparator alone decides the order; any
		// legs that are equal to each other are kept, not merged.
		List<Leg> result = new ArrayList<>();
		Iterator<Journey> journeyIterator = booking.getJourneys().iterator();
		while (journeyIterator.hasNext()) {
			Journey journey = journeyIterator.next();

			result.addAll(getLegsOfJourney(journey));
		}

		LegComparator legComparator = new LegComparator();
		int sortOrder = SortConstants.DEPARTURE;
		legComparator.resetSortField();
		Collections.sort(result, legComparator);
		return result;
	}

	/***
	 * Return leg by lowest positive value of flight countdown
	 * 
	 * @param legs
	 * @return
	 */
	public static Leg getNextLegToDepart(Collection<Leg> legs) {
		// Only countdowns above zero count. With countdowns {-5, 30, 10} the result is the leg
		// with 10. Because the test uses a strict "<", a tie keeps the first leg in iteration
		// order. It returns null if every countdown is zero or below, or if the collection is
		// empty.
		Iterator<Leg> legIterator = legs.iterator();
		Leg nearestLeg = null;

		while (legIterator.hasNext()) {
			Leg leg = (Leg) legIterator.next();
			int countdown = leg.getFlightCountdown();
			if (countdown > 0) {
				if (nearestLeg == null
						|| countdown < nearestLeg.getFlightCountdown()) {
					nearestLeg = leg;
				}
			}
		}

		return nearestLeg;
	}

	/***
	 * Return leg of the earliest UTC departure, or <code>null</code> if the
	 * collection is empty
	 */
	public static Leg getEarliestDepartedLeg(Collection<Leg> legs) {
		// Each leg's actual local departure is converted to UTC with its own offset, so legs
		// leaving different time zones compare correctly. The current time plays no part, and on a
		// tie the first leg in iteration order is kept.
		Iterator<Leg> legIterator = legs.iterator();
		Leg departedLeg = null;

		while (legIterator.hasNext()) {
			Leg leg = legIterator.next();
				if (departedLeg == null
						|| FlightStatusUtils.toUtcTime(leg
								.getActualDepartureDateTime(), leg
								.getDepartureOffsetFromUtcInMinutes()) < FlightStatusUtils
								.toUtcTime(departedLeg
										.getActualDepartureDateTime(), departedLeg
										.getDepartureOffsetFromUtcInMinutes())) {
					departedLeg = leg;
				}
		}
		return departedLeg;
	}

	/***
	 * Return leg of the latest UTC arrival, or <code>null</code> if the
	 * collection is empty.
	 */
	public static Leg getLatestArrivedLeg(Collection<Leg> legs) {
		// Arrivals are converted to UTC with each leg's arrival offset, and the strict ">" keeps
		// the first leg in iteration order when two arrive at the same time.
		Iterator<Leg> legIterator = legs.iterator();
		Leg arrivedLeg = null;

		while (legIterator.hasNext()) {
			Leg leg = legIterator.next();
				if (arrivedLeg == null
						|| FlightStatusUtils.toUtcTime(leg
								.getActualArrivalDateTime(), leg
								.getArrivalOffsetFromUtcInMinutes()) > FlightStatusUtils
								.toUtcTime(arrivedLeg.getActualArrivalDateTime(), arrivedLeg
										.getArrivalOffsetFromUtcInMinutes())) {
					arrivedLeg = leg;
				}
		}
		return arrivedLeg;
	}

	/***
	 * Generates summary of passengers for booking
	 * 
	 * @param booking
	 * @return
	 */
	public static String getPassengerSummary(Booking booking) {
		Collection<Passenger> passengersCollection = booking.getPassengers();
		Passenger[] passengers = new Passenger[passengersCollection.size()];
		passengersCollection.toArray(passengers);
		
		int numAdults = 0;
		int numChildren = 0;
		int numInfants = 0;
		// Only the codes ADT, CHD and INF are counted; any other passenger type code is left out
		// of the summary.
		for (int n = 0; n < passengers.length; n++) {
			if (passengers[n].getPassengerTypeCode().equals("ADT")) {
				numAdults++;
			} else if (passengers[n].getPassengerTypeCode().equals("CHD")) {
				numChildren++;
			} else if (passengers[n].getPassengerTypeCode().equals("INF")) {
				numInfants++;
			}
		}

		// Each category present adds its translated count followed by a comma, and the last comma
		// is then removed. With 2 adults and 1 infant the parts are adult text, ", ", infant text
		// and ",", and the final "," is deleted. If none of the three types is present,
		// lastIndexOf returns -1 and deleteCharAt throws.
		StringBuilder sb = new StringBuilder();
		if (numAdults > 0) {
			sb.append(CultureManager.formatTranslation("MT-app-PassengersAdult", String.valueOf(numAdults)));
			sb.append(", ");
		}

		if (numChildren > 0) {
            sb.append(CultureManager.formatTranslation("MT-app-PassengersChild", String.valueOf(numChildren)));
			sb.append(", ");
		}

		if (numInfants > 0) {
            sb.append(CultureManager.formatTranslation("MT-app-PassengersInfant", String.valueOf(numInfants)));
			sb.append(",");
		}

		// Remove trailing comma
		sb.deleteCharAt(sb.lastIndexOf(","));

		return sb.toString();
	}

	/***
	 * Returns the pax segment of the given passenger within the segment, or
	 * <code>null</code> if there is none
	 * @param segment
	 * @param passenger
	 * @return
	 */
	public static PaxSegment getPaxSegment(Segment segment, Passenger passenger) {
		// A null passenger gives null without reading the segment. Otherwise the first pax segment
		// whose passenger number matches is returned.
		if (passenger != null) {
			Iterator<PaxSegment> safetyIterator = segment.getPaxSegments().iterator();

			while (safetyIterator.hasNext()) {
				PaxSegment user = safetyIterator.next();
				if (user.getPassengerNumber() == passenger.getPassengerNumber()) {
					return user;
				}
			}
		}

		return null;
	}
	
	public static Contact getPrimaryContact(Booking booking) {
		// The first contact in the collection's iteration order is treated as primary; an empty
		// collection gives null.
		List<Contact> contacts = new ArrayList<Contact>(booking.getContacts());
		return contacts.isEmpty() ? null : contacts.get(0);
	}

	/**
	 * The maximum fraction digits are set after the format is built, so the digit count for each
	 * currency code from AppUtils overrides the locale default.
	 */
	public static NumberFormat getCurrencyFormat(Booking booking) {
		String code = booking.getCurrencyCode();
        NumberFormat format = CurrencyFormats.getCurrencyFormatForCode(code);
        int fractionDigits = AppUtils.getCurrencyDecimals(code);
        format.setMaximumFractionDigits(fractionDigits);
        return format;
	}
	
	/**
	 * Falls back to the email address when the last name is empty, and returns null when the
	 * booking has no contact.
	 */
	public static String getContactLastNameOrEmail(Booking booking) {
        Contact primary = BookingHelper.getPrimaryContact(booking);
        String id = null;
        if (primary != null) {
        	id = primary.getLastName();
        	if (StringUtils.isEmpty(id)) {
          	  id = primary.getEmailAddress();
	        }
        }
        return id;
	}
}
