/*
 * Holder that ties one journey to what one passenger has on it. It is filled only through setters,
 * so until they are called the lists and references are null and departureTime is 0. Its natural
 * order is by departureTime, so sorting a list puts the earliest departure first. Equal times
 * compare as 0, while equals is still object identity.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;

import java.util.List;

/**
 * One journey as seen by one passenger: route, departure, and the passenger's seats, SSRs and pax
 * segment on it. Sorts by departure time.
 */
public class PassengerJourney implements Comparable<PassengerJourney> {
	private String from;
	private String to;
	private boolean infant;
	private List<Ssr> ssrs;
	private List<Seat> seats;
	/**
	 * Only compareTo reads it here; an unset value of 0 sorts before any later time.
	 */
	private long departureTime;
	private Journey journey;
	private PaxSegment paxSegment;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public boolean isInfant() {
		return infant;
	}

	public void setInfant(boolean infant) {
		this.infant = infant;
	}

	public List<Ssr> getSsrs() {
		return ssrs;
	}

	public void setSsrs(List<Ssr> ssrs) {
		this.ssrs = ssrs;
	}

	public List<Seat> getSeats() {
		return seats;
	}

	public void setSeats(List<Seat> seats) {
		this.seats = seats;
	}

	public long getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(long departureTime) {
		this.departureTime = departureTime;
	}

	public Journey getJourney() {
		return journey;
	}

	public void setJourney(Journey journey) {
		this.journey = journey;
	}

	public PaxSegment getPaxSegment() {
		return paxSegment;
	}

	public void setPaxSegment(PaxSegment paxSegment) {
		this.paxSegment = paxSegment;
	}

	@Override
	public int compareTo(PassengerJourney another) {
		// Compares with < and == instead of subtracting, since a long difference cast to int could
		// flip sign. For example, 1000 vs 2000 gives -1 and 2000 vs 2000 gives 0.
		return departureTime < another.departureTime ? -1 : (departureTime == another.departureTime ? 0 : 1);
	}
}
