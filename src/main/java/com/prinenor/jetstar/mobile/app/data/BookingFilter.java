/*
 * Orders bookings for display and finds their key segments. BOOKING_COMPARATOR ranks each booking
 * by the segment that getUpcomingSegment returns, and falls back to getLastSegment when neither
 * booking has one. Every time is passed through AirportRepository.adjustByUtcOffset with that
 * segment's airport before it is compared.
 */
package com.prinenor.jetstar.mobile.app.data;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import unnamed.AirportRepository;
import unnamed.BookingHelper;

public class BookingFilter
{
	/**
	 * Bookings with an upcoming segment sort before those without, earliest adjusted departure
	 * first; for example, departures 100 and 200 order as 100, 200.
	 */
	public static final Comparator<Booking> BOOKING_COMPARATOR = new Comparator<Booking>()
	{
		@Override
		public final int compare(Booking booking1, Booking booking2)
		{
			Segment upcomingSegment1 = getUpcomingSegment(booking1);
			Segment upcomingSegment2 = getUpcomingSegment(booking2);
  
			// When both bookings lack an upcoming segment, the later last arrival comes first,
			// because time2 is compared to time1: arrivals 100 and 200 order as 200, 100. Each
			// booking then needs at least one segment.
			if (upcomingSegment1 == null && upcomingSegment2 == null)
			{
				Segment lastSegment1 = getLastSegment(booking1);
				Segment lastSegment2 = getLastSegment(booking2);

				long time1 = AirportRepository.adjustByUtcOffset(lastSegment1.getArrivalDateTime(), lastSegment1.getDestination());
				long time2 = AirportRepository.adjustByUtcOffset(lastSegment2.getArrivalDateTime(), lastSegment2.getDestination());
				return Long.valueOf(time2).compareTo(time1);
			}
			else if (upcomingSegment1 != null && upcomingSegment2 == null)
			{
				return -1;
			}
			else if (upcomingSegment1 == null)
			{
				return 1;
			}
			else
			{
				long time1 = AirportRepository.adjustByUtcOffset(upcomingSegment1.getDepartureDateTime(), upcomingSegment1.getOrigin());
				long time2 = AirportRepository.adjustByUtcOffset(upcomingSegment2.getDepartureDateTime(), upcomingSegment2.getOrigin());
				return Long.valueOf(time1).compareTo(time2);
			}
		}
	};

	/**
	 * Returns null when BookingHelper.getNextLegToDepart finds no leg among all legs of the
	 * booking.
	 */
	public static Segment getUpcomingSegment(Booking booking)
	{
		Leg leg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(booking));
		if (leg != null)
		{
			return leg.getSegment();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Same lookup as the Booking overload, limited to the legs of one journey.
	 */
	public static Segment getUpcomingSegment(Journey journey)
	{
		Leg leg = BookingHelper.getNextLegToDepart(BookingHelper.getLegsOfJourney(journey));
		if (leg != null)
		{
			return leg.getSegment();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Scans every segment of every journey and keeps the one with the greatest adjusted arrival.
	 * The strict > keeps the first segment seen on a tie, and a booking with no segments gives
	 * null.
	 */
	public static Segment getLastSegment(Booking booking)
	{
		Segment lastSegment = null;
		Collection<Journey> journeys = booking.getJourneys();
		for (Journey journey : journeys)
		{
			Collection<Segment> segments = journey.getSegments();
			for (Segment segment : segments)
			{
				long time = AirportRepository.adjustByUtcOffset(segment.getArrivalDateTime(), segment.getDestination());
				if (lastSegment == null || time > AirportRepository.adjustByUtcOffset(lastSegment.getArrivalDateTime(), lastSegment.getDestination()))
				{
					lastSegment = segment;
				}
			}
		}
		return lastSegment;
	}
}
