/*
 * Describes one passenger's assigned seat (compartment, seat number, SSR code and a map of seat
 * properties) as a row of the seat table linked to a Passenger. The segment is identified by
 * segmentNumber and segmentKey values rather than a foreign link, so matching a seat to a Segment
 * means comparing those values. create and delete pass the object and its class to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "seat")
public class Seat extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int passengerNumber;

    @DatabaseField
    private int segmentNumber;

    @DatabaseField
    private String segmentKey;

    @DatabaseField
    private String compartmentDesignator;

    @DatabaseField
    private String seatNumber;

    /**
     * ORMLite's SERIALIZABLE type stores the whole map as one serialized value and needs a
     * Serializable field type, which HashMap is and the Map interface is not.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String, String> seatProperties;

    @DatabaseField
    @JsonProperty("SSRCode")
    private String ssrCode;

    /**
     * Only the Passenger's id is stored; setPassenger must run before create for the row to carry
     * it.
     */
    @DatabaseField(foreign = true)
    private Passenger passenger;

    public Seat() {
    }

    public String getCompartmentDesignator() {
        return compartmentDesignator;
    }

    public void setCompartmentDesignator(String compartmentDesignator) {
        this.compartmentDesignator = compartmentDesignator;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(int segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public String getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    /**
     * Returns the stored map itself, so changes the caller makes to it change this seat.
     */
    public Map<String, String> getSeatProperties() {
        return seatProperties;
    }

    public void setSeatProperties(HashMap<String, String> seatProperties) {
        this.seatProperties = seatProperties;
    }

    public String getSsrCode() {
        return ssrCode;
    }

    public void setSsrCode(String ssrCode) {
        this.ssrCode = ssrCode;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void create() {
        JsrDb.createEntity(this, Seat.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, Seat.class);
    }
}
