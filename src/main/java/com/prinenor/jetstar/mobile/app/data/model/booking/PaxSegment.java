/*
 * Holds one passenger's state on one Segment (boarding sequence, baggage allowance weight,
 * check-in flag and passenger key) in the pax_segment table. The Passenger itself is not stored:
 * it is found by matching passengerNumber against the passengers of the booking reached through
 * segment, journey and booking, so setSegment must come first. Segment.create keeps that order,
 * setting the segment, resolving the passenger, then saving the rows.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Iterator;

@DatabaseTable(tableName = "pax_segment")
public class PaxSegment extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int passengerNumber;

    @DatabaseField
    private String boardingSequence;

    @DatabaseField
    private int baggageAllowanceWeight;

    @DatabaseField
    private boolean hasCheckedIn;

    @DatabaseField
    private String passengerKey;

    @DatabaseField(foreign = true)
    private Segment segment;

    /**
     * Not a database column, so it is null after a read until getPassenger or setPassenger
     * resolves it again.
     */
    private Passenger passenger;

    public PaxSegment() {
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public int getBaggageAllowanceWeight() {
        return baggageAllowanceWeight;
    }

    public void setBaggageAllowanceWeight(int baggageAllowanceWeight) {
        this.baggageAllowanceWeight = baggageAllowanceWeight;
    }

    public boolean isHasCheckedIn() {
        return hasCheckedIn;
    }

    public void setHasCheckedIn(boolean hasCheckedIn) {
        this.hasCheckedIn = hasCheckedIn;
    }

    public String getPassengerKey() {
        return passengerKey;
    }

    public void setPassengerKey(String passengerKey) {
        this.passengerKey = passengerKey;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public String getBoardingSequence() {
        return boardingSequence;
    }

    public void setBoardingSequence(String boardingSequence) {
        this.boardingSequence = boardingSequence;
    }

    // Looks up the booking's passenger with this segment's passenger number, or null if none matches.
    public void setPassenger() {
        Passenger foundPassenger = null;
        final int passengerNumber = this.passengerNumber;
        // Throws NullPointerException if segment, its journey, the booking or the passenger list
        // is null; the first passenger with an equal number is the one kept.
        Iterator<Passenger> iterator = segment.getJourney().getBooking().getPassengers().iterator();
        while (iterator.hasNext()) {
            Passenger candidate = iterator.next();
            if (candidate.getPassengerNumber() == passengerNumber) {
                foundPassenger = candidate;
                break;
            }
        }
        // Overwrites any earlier value, setting null when no passenger matches.
        this.passenger = foundPassenger;
    }

    public Passenger getPassenger() {
        // A null result is not cached, so every call repeats the search while no passenger
        // matches.
        if (passenger == null) {
            setPassenger();
        }
        return passenger;
    }

    public void create() {
        JsrDb.createEntity(this, PaxSegment.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, PaxSegment.class);
    }
}
