/*
 * Builds a display model of one passenger: capitalised name parts plus a list of per-journey
 * entries. A non-infant gets one PassengerJourney per booking journey, holding the route, SSRs,
 * seats, local departure time and the passenger's own PaxSegment, sorted by PassengerJourney's
 * natural order. An infant instead gets one InfantPassengerJourney naming the passenger it travels
 * with. If no passenger matches, the infant's list is empty.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.AirportRepository;
import unnamed.AppUtils;
import unnamed.CheckInHelper;

public class PassengerDetails {
	private String title;
	private String firstName;
	private String lastName;
	private List<PassengerJourney> passengerJourneys = new ArrayList<PassengerJourney>();
	private boolean infant;

	public PassengerDetails(Passenger passenger) {
		super();
		title = AppUtils.capitalize(passenger.getTitle());
		firstName = AppUtils.capitalize(passenger.getFirstName());
		lastName = AppUtils.capitalize(passenger.getLastName());
		// This flag decides which branch below builds the list.
		infant = passenger.getPassengerTypeCode().equals("INF");
		Booking booking = passenger.getBooking();
		Collection<Journey> journeys = booking.getJourneys();
		
		if (!infant) {
			for (Journey journey : journeys) {
				passengerJourneys.add(getPassengerJourney(passenger, journey));
			}
			
			// Sorting relies on PassengerJourney being Comparable; the resulting order is whatever
			// its compareTo defines.
			Collections.sort(passengerJourneys);
		}
		else {
			// An infant only records the passenger it travels with
			Collection<Passenger> passengers = booking.getPassengers();
			for (Passenger p : passengers) {
				// The infant's travellingWith number is compared with each passenger number, and
				// the first match wins.
				if (passenger.getTravellingWith() == p.getPassengerNumber()) {
					InfantPassengerJourney journey = new InfantPassengerJourney();
					journey.setTravellingWith(p);
					passengerJourneys.add(journey);
					break;
				}
			}
		}
	}

	private PassengerJourney getPassengerJourney(Passenger passenger, Journey journey) {
		// Takes the first segment in iteration order; a journey with no segments makes this index
		// throw ArrayIndexOutOfBoundsException.
		Segment segment = (Segment) journey.getSegments().toArray()[0];

		Collection<PaxSegment> paxSegments = segment.getPaxSegments();
		
		PassengerJourney passengerJourney = new PassengerJourney();
		passengerJourney.setFrom(journey.getJourneyOrigin());
		passengerJourney.setInfant(passenger.getPassengerTypeCode().equals("INF"));
		passengerJourney.setTo(journey.getJourneyDestination());
		passengerJourney.setSsrs(CheckInHelper.getSsrsForJourney(passenger, journey));
		// Departure time comes from the first segment only, shifted by that segment's origin UTC
		// offset.
		passengerJourney.setDepartureTime(AirportRepository.adjustByUtcOffset(segment.getDepartureDateTime(), segment.getOrigin()));
		passengerJourney.setSeats(CheckInHelper.getSeatsForJourney(passenger, journey));
		passengerJourney.setJourney(journey);

		for (PaxSegment paxSegment : paxSegments) {
			// If no PaxSegment has this passenger's key, the paxSegment stays unset.
			if (paxSegment.getPassengerKey().equals(passenger.getPassengerKey())) {
				passengerJourney.setPaxSegment(paxSegment);
				break;
			}
		}

		return passengerJourney;
	}

	public String getTitle() {
		return title;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public List<PassengerJourney> getPassengerSegments() {
		return passengerJourneys;
	}

	public boolean isInfant() {
		return infant;
	}
}
