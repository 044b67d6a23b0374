/*
 * Represents one boarding pass saved with ORMLite under a string id and linked to its passenger,
 * segment and seat through foreign keys. Setting the Base64 QR code text also decodes it into a
 * byte array, so the same row stores both forms. The first and last name fields carry no
 * DatabaseField and are not stored, so they are null on an instance read back from the table.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import android.util.Base64;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "boarding_pass")
public class BoardingPass extends DbEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Column names that match the id and bookingRef fields, for building queries against this
     * table.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_BOOKING_REF = "bookingRef";

    @DatabaseField(id = true)
    private String id;

    @DatabaseField(foreign = true)
    private Passenger passenger;

    /**
     * A plain column kept alongside the passenger foreign key; nothing in this class keeps the two
     * in step.
     */
    @DatabaseField
    private int passengerId;

    @DatabaseField(foreign = true)
    private Segment segment;

    @DatabaseField
    private String encodedQrCode;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] encodedQrCodeByteArray;

    @DatabaseField(foreign = true)
    private Seat passengerSeat;

    @DatabaseField
    private String passkitUrl;

    @DatabaseField
    private String bookingRef;

    /**
     * Not persisted, so its value lasts only as long as this object.
     */
    private String passengerFirstName;

    private String passengerLastName;

    @DatabaseField
    private String segmentKey;

    public String getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(final String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(final Passenger passenger) {
        this.passenger = passenger;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(final Segment segment) {
        this.segment = segment;
    }

    public Seat getPassengerSeat() {
        return passengerSeat;
    }

    public void setPassengerSeat(final Seat passengerSeat) {
        this.passengerSeat = passengerSeat;
    }

    public String getEncodedQrCode() {
        return encodedQrCode;
    }

    public void setEncodedQrCode(final String encodedQrCode) {
        this.encodedQrCode = encodedQrCode;
        // Android Base64.decode throws IllegalArgumentException on badly padded input. In that
        // case the byte array keeps its previous value even though the text was already replaced.
        this.setEncodedQrCodeByteArray(Base64.decode(this.encodedQrCode, Base64.DEFAULT));
    }

    public byte[] getEncodedQrCodeByteArray() {
        return encodedQrCodeByteArray;
    }

    /**
     * Setting the bytes directly does not touch encodedQrCode, so the two forms can then disagree.
     */
    public void setEncodedQrCodeByteArray(final byte[] encodedQrCodeByteArray) {
        this.encodedQrCodeByteArray = encodedQrCodeByteArray;
    }

    public String getPasskitUrl() {
        return passkitUrl;
    }

    public void setPasskitUrl(final String passkitUrl) {
        this.passkitUrl = passkitUrl;
    }

    public String getBookingRef() {
        return bookingRef;
    }

    public void setBookingRef(final String bookingRef) {
        this.bookingRef = bookingRef;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public void setPassengerFirstName(final String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(final String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, BoardingPass.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, BoardingPass.class);
    }

    /**
     * Prints only the id, which keeps the QR data and names out of the output.
     */
    @Override
    public String toString() {
        return "BoardingPass{" +
                "id='" + id + '\'' +
                '}';
    }
}
