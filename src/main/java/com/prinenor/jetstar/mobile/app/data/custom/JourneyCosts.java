/*
 * Prices one journey for a given list of passengers. The journey's fare records provide one fare
 * per passenger type. Each passenger adds the fare for its type to the total and raises that
 * type's count. The passenger's SSRs on every segment are tallied as charges through the inherited
 * map. Instances sort by departure time adjusted by the origin airport's UTC offset.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Fare;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxFare;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;

import java.util.Collection;
import java.util.List;

import unnamed.AirportRepository;
import unnamed.SegmentUtils;

public class JourneyCosts extends Costs implements Comparable<JourneyCosts> {
	private Long departureDate;
	private Long arrivalDate;
	private String from;
	private String to;
	private String currencyCode;
	private double adultFare;
	private double childFare;
	private double infantFare;
	private int adultCount;
	private int childCount;
	private int infantCount;
	
	/**
	 * Empty instance: no route, dates, fares or charges, and a total of 0.
	 */
	public JourneyCosts() {
		super();
	}

	public JourneyCosts(Journey journey, List<Passenger> journeyPassengers) {
		super();
		departureDate = journey.getJourneyDepartureDateTime();
		arrivalDate = journey.getJourneyArrivalDateTime();
		from = journey.getJourneyOrigin();
		to = journey.getJourneyDestination();
		currencyCode = journey.getBooking().getCurrencyCode();
		
		Collection<Fare> fares = journey.getFares();
		// Each matching PaxFare overwrites the stored amount, so if two fares both carry ADT, only
		// the total read last remains.
		for (Fare fare : fares) {
			Collection<PaxFare> paxFares = fare.getPaxFares();
			for (PaxFare paxFare : paxFares) {
				if (paxFare.getPaxType().equals("ADT")) {
					adultFare = paxFare.getTotalAmount();
				}
				else if (paxFare.getPaxType().equals("CHD")) {
					childFare = paxFare.getTotalAmount();
				}
				else if (paxFare.getPaxType().equals("INF")) {
					infantFare = paxFare.getTotalAmount();
				}
			}
		}
		
		// Example: fares ADT 100.0 and INF 20.0 with two adults and one infant give a total of
		// 220.0 and counts 2, 0 and 1.
		for (Passenger passenger : journeyPassengers) {
			if (passenger.getPassengerTypeCode().equals("ADT")) {
				addToTotal(adultFare);
				adultCount++;
			}
			else if (passenger.getPassengerTypeCode().equals("CHD")) {
				addToTotal(childFare);
				childCount++;
			}
			else if (passenger.getPassengerTypeCode().equals("INF")) {
				addToTotal(infantFare);
				infantCount++;
			}
			
			// Runs for every passenger, including one whose type code matched none of the three
			// branches and so added no fare.
			mapSsrsForJourney(journey, passenger);
		}
	}

	private void mapSsrsForJourney(Journey journey, Passenger passenger) {
		Collection<Segment> journeySegments = journey.getSegments();
		
		for (Segment segment : journeySegments) {
			List<Ssr> segmentSsrs = SegmentUtils.getSsrsForSegment(passenger, segment);
			
			for (Ssr ssr : segmentSsrs) {
				// EXIT SSRs are skipped before any Charge is built from them.
				if (!ssr.getSsrCode().equals("EXIT")) {
					addChargeToMap(Charge.fromSsr(ssr));
				}
			}
		}
	}
	
	public Long getDepartureDate() {
		return departureDate;
	}

	public Long getArrivalDate() {
		return arrivalDate;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public int getAdultCount() {
		return adultCount;
	}
	
	public int getChildCount() {
		return childCount;
	}
	
	public int getInfantCount() {
		return infantCount;
	}

	public double getAdultFare() {
		return adultFare;
	}
	
	public double getChildFare() {
		return childFare;
	}
	
	public double getInfantFare() {
		return infantFare;
	}

	@Override
	public int compareTo(JourneyCosts other) {
		// Each side's departure is shifted by its own origin's UTC offset before comparing, so
		// journeys from different airports order by adjusted instant.
		return Long.valueOf(AirportRepository.adjustByUtcOffset(departureDate, from)).compareTo(AirportRepository.adjustByUtcOffset(other.getDepartureDate(), other.getFrom()));
	}
}
