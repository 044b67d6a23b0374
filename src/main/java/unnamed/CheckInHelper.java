/*
 * Works out what check-in information to show for a journey. getCheckInMessage returns translated
 * text or a fully-checked-in sentinel, and getCheckInState returns an int code. Both start from
 * the upcoming segment and its next leg to depart. They then test the journey's segments against
 * the booking's check-in availability, and finally walk the next segment's unavailable-reason and
 * check-in status through the same order of branches. The file also holds the journey comparator
 * that BookingHelper sorts with, seat and SSR lookups per passenger, a disruption test, and
 * whether a flight change is allowed at the current clock time.
 */
package unnamed;

import org.joda.time.DateTime;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.BookingFilter;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CheckInHelper {
	/**
	 * Sentinel returned by getCheckInMessage in place of translated text, so callers must compare
	 * against it before showing the result. It is a public, non-final static.
	 */
	public static String FULLY_CHECKED_IN_STATUS = "JSR_FULLY_CHECKED_IN";
	
	/***
	 * Sort journeys by the departure of their earliest leg
	 * 
	 * @param journeys
	 */
	public static void sortJourneysByDeparture(Journey[] journeys) {
		// Sorts in place. Each comparison rebuilds both journeys' leg sets.
		Arrays.sort(journeys, journeyOrderComparator);
	}

	/***
	 * Get seats for given journey bound to particular passenger in order of segment
	 * @param passenger
	 * @param journey
	 * @return
	 */
	public static List<Seat> getSeatsForJourney(Passenger passenger, Journey journey) {
		// A copy of the segments is sorted by SegmentUtils.segmentOrder, so seats come out in
		// flight order without reordering the journey. Each segment takes at most the first seat
		// whose segment key matches, and segments with no seat are skipped: three segments with
		// seats on the first and third give two seats.
		List<Seat> result = new ArrayList<Seat>();
		Collection<Seat> seats = passenger.getSeats();
		
		List<Segment> segments = new ArrayList<Segment>(journey.getSegments());
		/* Re-order segments */
		Collections.sort(segments, SegmentUtils.segmentOrder);
		Iterator<Segment> segmentIterator = segments.iterator();
		while (segmentIterator.hasNext()) {
			Segment segment = segmentIterator.next();
			Iterator<Seat> seatIterator = seats.iterator();
			while (seatIterator.hasNext()) {
				Seat seat = seatIterator.next();
				if (seat.getSegmentKey().equals(segment.getSegmentKey())) {
					result.add(seat);
					break;
				}
			}
		}
		
		return result;
	}

	public static String getCheckInMessage(Journey journey) {
		Segment nextSegment = BookingFilter.getUpcomingSegment(journey);
		
		// No upcoming segment, or no leg in it with a positive countdown, means there is no
		// message.
		if (nextSegment == null) {
			return null;
		}
		Leg nextLeg = BookingHelper.getNextLegToDepart(nextSegment.getLegs());
		if (nextLeg == null) {
			return null;
		}

		// Fully checked in is checked at journey level, not at booking level
		boolean completelyCheckedInAtJourneyLevel = true;
		// Status 3 on every segment returns the sentinel. A journey with no segments leaves the
		// flag true, so it is also reported as fully checked in.
		for (Segment segment : journey.getSegments()) {
			if (segment.getCheckInInformation().getCheckInStatus() != 3) {
				completelyCheckedInAtJourneyLevel = false;
				break;
			}
		}
		
		if (completelyCheckedInAtJourneyLevel) {
			return CheckInHelper.FULLY_CHECKED_IN_STATUS;
		} else {
			Booking booking = journey.getBooking();
			// With availability 1, the first segment that allows check-in and has status 1, 2 or 3
			// decides the result. Segments with any other status let the loop go on.
			if (booking.getCheckInAvailability() == 1) {
				for (Segment segment : journey.getSegments()) {
					if (segment.isSegmentCheckInAvailable()) {
						if (segment.getCheckInInformation().getCheckInStatus() == 1) {
							return null;
						}

						if (segment.getCheckInInformation().getCheckInStatus() == 2){
							return CultureManager.formatTranslation(
									"MCI-PassengersCheckIn",
									String.valueOf(segment.getCheckInInformation().getCheckedInTotalPax()),
									String.valueOf(segment.getCheckInInformation().getTotalPax()));
						}

						if(segment.getCheckInInformation().getCheckInStatus() == 3){
							return CheckInHelper.FULLY_CHECKED_IN_STATUS;
						}
					}
				}
			}

			if(booking.getCheckInAvailability() == 6){
				return CheckInHelper.FULLY_CHECKED_IN_STATUS;
			}

			// Raw reason and status are read from the next segment only. The branches below run in
			// order, so a later branch applies only when every earlier one failed.
			int segmentCheckInUnavailableReason = SegmentUtils.getCheckInStatus(nextSegment.getSegmentCheckInUnavailableReason());
			int checkInStatus = nextSegment.getCheckInInformation().getCheckInStatus();
			boolean isSegmentCheckinAvailable = nextSegment.isSegmentCheckInAvailable();

			if (segmentCheckInUnavailableReason == 4) {
				// The countdown is multiplied by 60000 as minutes to get milliseconds, and
				// 172800000 ms is 48 hours. So 1500 minutes (90,000,000 ms) gives the unavailable
				// message, and 3000 minutes (180,000,000 ms) gives null.
				long countdown = nextLeg.getFlightCountdown() * 60000L;
				if (countdown < 172800000L) {
					return CultureManager.lookupTranslation("MCI-MobileCheckInUnavailable");
				} else {
					// No message if 48 hours or more to departure
					return null;
				}
			} else if (segmentCheckInUnavailableReason == 0) {
				return null;
			} else if (checkInStatus == 3) {
				return CheckInHelper.FULLY_CHECKED_IN_STATUS;
			} else if ((checkInStatus == 1
					|| checkInStatus == 2)
					&& segmentCheckInUnavailableReason == 7) {
				return CultureManager.lookupTranslation("MCI-MobileCheckInClosed");
			} else if (checkInStatus == 2) {
				return CultureManager.formatTranslation(
						"MCI-PassengersCheckIn",
						String.valueOf(nextSegment.getCheckInInformation().getCheckedInTotalPax()),
						String.valueOf(nextSegment.getCheckInInformation().getTotalPax()));
			} else if (segmentCheckInUnavailableReason != 1
					&& (isSegmentCheckinAvailable || nextSegment
							.getSegmentCheckInUnavailableReason() != null)) {
				return CultureManager.lookupTranslation("MCI-MobileCheckInUnavailable");
			} else if ((checkInStatus == 1 || checkInStatus == 1)
					&& isSegmentCheckinAvailable
					&& !(segmentCheckInUnavailableReason == 1)) {
				return CultureManager.lookupTranslation("MCI-MobileCheckInUnavailable");
			} else {
				return null;
			}
		}
	}

	/* 
	 * Returns a code for the current check-in state of the given journey.
	 */
	public static int getCheckInState(Journey journey, boolean passengersEditable) {
		Segment nextSegment = BookingFilter.getUpcomingSegment(journey);
		if (nextSegment == null) {
			return 3;
		}
		Leg nextLeg = BookingHelper.getNextLegToDepart(nextSegment.getLegs());
		if (nextLeg == null) {
			return 3;
		}

		// Editable passengers with a pass enabled for the next segment and on the journey return 4
		// before the booking's availability is read.
		if (passengersEditable && BoardingPassManager.isPassEnabled(nextSegment) && journey.isAppPassEnabled()) {
			return 4;
		}

		if (journey.getBooking().getCheckInAvailability() == 1) {
			// Only the first segment in iteration order that has an enabled pass, allows check-in
			// or belongs to a disrupted journey gives a code. hasDisruption looks at the whole
			// journey, so it gives the same answer for every segment.
			for (Segment segment : journey.getSegments()) {
				if (BoardingPassManager.isPassEnabled(segment)) {
					return 4;
				} else if (segment.isSegmentCheckInAvailable()) {
					if (segment.getCheckInInformation().getCheckInStatus() == 3) {
						return 5;
					}
					return 1;
				} else if (hasDisruption(journey)) {
					return 3;
				}
			}
		}
		if (journey.getBooking().getCheckInAvailability() == 6){
			// Availability 6 gives 4 only when the journey has an enabled pass and passengers are
			// not editable; otherwise it gives 5.
			if (BoardingPassManager.isPassEnabled(journey) && !passengersEditable){
				return 4;
			}
			return 5;
		}

		int segmentCheckInUnavailableReason = SegmentUtils
				.getCheckInStatus(nextSegment
						.getSegmentCheckInUnavailableReason());
		int checkInStatus = nextSegment.getCheckInInformation()
				.getCheckInStatus();
		boolean isSegmentCheckinAvailable = nextSegment
				.isSegmentCheckInAvailable();

		if (segmentCheckInUnavailableReason == 4) {
			long countdown = nextLeg.getFlightCountdown()
					* 60000L;
			// Same 48-hour threshold as getCheckInMessage: a countdown of minutes converted to
			// milliseconds and compared with 172800000.
			if (countdown < 172800000L) {
				return 2;
			} else {
				// Less than 48 hours to departure is required here
				return 3;
			}
		} else if (segmentCheckInUnavailableReason == 0) {
			return 3;
		} else if (checkInStatus == 3) {
			if (BoardingPassManager.isPassEnabled(journey)) {
				return 4;
			} else {
				return 3;
			}
		} else if ((checkInStatus == 1 || checkInStatus == 2)
				&& segmentCheckInUnavailableReason == 7) {
			return 2;
		} else if (checkInStatus == 2) {
			return 1;
		} else if (segmentCheckInUnavailableReason != 1
				&& (isSegmentCheckinAvailable || nextSegment.getSegmentCheckInUnavailableReason() != null)) {
			return 2;
		} else if (   checkInStatus == 1
				   &&  isSegmentCheckinAvailable
				   && !(segmentCheckInUnavailableReason == 1)
				  ) {
			return 2;
		} else {
			return 3;
		}
	}

	/***
	 * Returns true if journey is disrupted
	 * 
	 * @param journey
	 * @return
	 */
	public static boolean hasDisruption(Journey journey) {
		Collection<Leg> legs = BookingHelper.getLegsOfJourney(journey);
		Iterator<Leg> iterator = legs.iterator();
		while (iterator.hasNext()) {
			Leg current = iterator.next();
			int status = current.getFlightStatus();
			if ((status == 4 || status == 1)) {
				return true;
			}
		}
		NotificationInfo notificationInfo = JsrApplication.appComponent.getNotificationCoordinator().findForJourney(journey);
		return notificationInfo != null && notificationInfo.isDisrupt();
	}

	/***
	 * Gets ssrs of all segments of the journey for particular passenger
	 * 
	 * @param passenger
	 * @param journey
	 * @return
	 */
	public static List<Ssr> getSsrsForJourney(Passenger passenger, Journey journey) {
		// A null segment collection gives an empty list. SSRs follow the journey's segment
		// iteration order and are not sorted, unlike getSeatsForJourney.
		List<Ssr> result = new ArrayList<Ssr>();
		Collection<Segment> segments = journey.getSegments();
		if (segments != null) {
			Iterator<Segment> iterator = segments.iterator();
			while (iterator.hasNext()) {
				Segment segment = iterator.next();
				List<Ssr> ssrs = SegmentUtils.getSsrsForSegment(passenger, segment);
				result.addAll(ssrs);
			}
		}
		return result;
	}

	/**
	 * Public, non-final static comparator set in the static block below. It orders journeys by
	 * their leg with the earliest UTC departure, found through BookingHelper. A journey with no
	 * legs passes null to departureTimeComparator.
	 */
	public static Comparator<Journey> journeyOrderComparator;

	static {
		journeyOrderComparator = new Comparator<Journey>() {
			@Override
			public int compare(Journey lhs, Journey rhs) {
				Collection<Leg> leftSet = BookingHelper.getLegsOfJourney(lhs);
				Collection<Leg> rightSet = BookingHelper.getLegsOfJourney(rhs);
				Leg left = BookingHelper.getEarliestDepartedLeg(leftSet);
				Leg right = BookingHelper.getEarliestDepartedLeg(rightSet);
				return FlightStatusUtils.departureTimeComparator.compare(left, right);
			}
		};
	}

	/**
	 * All of these must hold: the journey allows a change; the booking's access rules exist and
	 * allow a change; the change reason is non-null and not "InvalidDateTimeRange"; and the
	 * allowed-until UTC millis lie strictly after the clock. A limit equal to the current
	 * millisecond returns false.
	 */
	public static boolean isChangeFlightAllowedNow(Journey journey) {
        if (!journey.isChangeFlightAllowed()) {
            return false;
        }

        //Checking if AccessRules.CHANGE_FLIGHT is true
        if (journey.getBooking().getAccessRules() != null && journey.getBooking().getAccessRules().isChangeFlight()){
        	String changeFlightReason = journey.getChangeFlightReason();
	        boolean isInvalidChangeFlight = changeFlightReason != null && !changeFlightReason.equals("InvalidDateTimeRange");
			Long changeAllowedUntilUtc = journey.getChangeAllowedUntilUtc();
			DateTime bookingState = JsrApplication.appComponent.getClockProvider().getClock();
			return isInvalidChangeFlight && changeAllowedUntilUtc != null && changeAllowedUntilUtc > bookingState.getMillis();
		} else {
        	return false;
		}
    }
}
