/*
 * Records, per passenger number, whether a seat is allocated on one Segment, as a row of the
 * pax_seat table. Segment.create sets the segment link and saves these rows, and Segment.delete
 * removes them.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pax_seat")
public class PaxSeat extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * A plain number rather than a foreign link; no code here resolves it to a Passenger.
     */
    @DatabaseField
    private int passengerNumber;

    @DatabaseField
    private boolean isSeatAllocated;

    @DatabaseField(foreign = true)
    private Segment segment;

    public PaxSeat() {
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public boolean isSeatAllocated() {
        return isSeatAllocated;
    }

    public void setIsSeatAllocated(boolean isSeatAllocated) {
        this.isSeatAllocated = isSeatAllocated;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public void create() {
        JsrDb.createEntity(this, PaxSeat.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, PaxSeat.class);
    }
}
