/*
 * Stores one special-service request code for a passenger number on one Segment in the pax_ssr
 * table. Segment.create links and saves these rows, and Segment.hasBaggage reads their codes by
 * prefix.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pax_ssr")
public class PaxSsr extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Plain number, not a foreign link to a Passenger.
     */
    @DatabaseField
    private int passengerNumber;

    /**
     * Read from the JSON key SSRCode; a null code is skipped by Segment.hasBaggage.
     */
    @DatabaseField
    @JsonProperty("SSRCode")
    private String ssrCode;

    @DatabaseField(foreign = true)
    private Segment segment;

    public PaxSsr() {
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getSsrCode() {
        return ssrCode;
    }

    public void setSsrCode(String ssrCode) {
        this.ssrCode = ssrCode;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public void create() {
        JsrDb.createEntity(this, PaxSsr.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, PaxSsr.class);
    }

    /**
     * Prints only the passenger number and code, not the id or the segment.
     */
    @Override
    public String toString() {
        return "PaxSsr{" +
                "passengerNumber=" + passengerNumber +
                ", ssrCode='" + ssrCode + '\'' +
                '}';
    }
}
