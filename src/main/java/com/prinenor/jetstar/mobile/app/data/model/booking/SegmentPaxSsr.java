/*
 * Stores, for one passenger on one segment of a journey, the collection of SSR rows read from
 * JSON, as an ORMLite table. create() writes this row, then points every Ssr in the collection
 * back at it and writes them; delete() removes the Ssr rows first and this row last. Reading this
 * row also loads its Ssr collection, because the collection field is eager, and the Passenger link
 * can only be set from outside since no getter is shown.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "segment_pax_ssr")
public class SegmentPaxSsr extends DbEntity {

    private static final long serialVersionUID = 1L;

    public SegmentPaxSsr() {

    }

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String journeyKey;

    @DatabaseField
    private String segmentKey;

    @DatabaseField
    private int passengerNumber;

    @DatabaseField
    private String note;

    public String getJourneyKey() {
        return journeyKey;
    }

    public void setJourneyKey(String journeyKey) {
        this.journeyKey = journeyKey;
    }

    public String getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Collection<Ssr> getSsrs() {
        return ssrs;
    }

    public void setSsrs(Collection<Ssr> ssrs) {
        this.ssrs = ssrs;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    /**
     * Filled from the JSON key "SSRs"; eager loading means every query for this row also reads the
     * matching Ssr rows.
     */
    @JsonProperty("SSRs")
    @ForeignCollectionField(eager = true)
    private Collection<Ssr> ssrs;

    @DatabaseField(foreign = true)
    private Passenger passenger;

    public void create() {
        JsrDb.createEntity(this, SegmentPaxSsr.class);

        // With a null collection only this row is written.
        if (this.ssrs != null) {
            for (Ssr ssr : ssrs) {
                // Setting the back-reference before createEntities lets each Ssr's foreign column
                // refer to this row, which was written just above.
                ssr.setSegmentPaxSsr(this);
            }
            JsrDb.createEntities(ssrs);
        }
    }

    public void delete() {
        JsrDb.deleteEntities(ssrs);
        JsrDb.deleteEntity(this, SegmentPaxSsr.class);
    }
}
