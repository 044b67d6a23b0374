/*
 * Holds the summary of a booking known only by its validation code, stored as one ORMLite row and
 * passed between Android components as a Parcelable. Jackson maps JSON onto the fields, and reads
 * the two date fields through CustomDateTimeLongDeserializer. create and delete hand the row to
 * JsrDb. writeToParcel and CREATOR must keep the same field order, because a Parcel is read back
 * purely by position.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "unlinked_booking_summary")
public class UnlinkedBookingSummary extends DbEntity implements Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the table, so the row is found by this value rather than by a generated id.
     */
    @DatabaseField(id = true)
    String validationCode;

    @DatabaseField
    String flightNumber;

    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    Long flightDate;

    @DatabaseField
    String origin;

    @DatabaseField
    String destination;

    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    Long expiredDate;

    /**
     * A primitive, so it is 0 when never set, and the Long deserializer on the date fields does
     * not apply to it.
     */
    @DatabaseField
    long flightDateOffsetFromUtcInMinutes;

    @DatabaseField
    String passengerLastName;

    public Long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(final Long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public Long getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(final Long flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(final String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(final String validationCode) {
        this.validationCode = validationCode;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(final String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, UnlinkedBookingSummary.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, UnlinkedBookingSummary.class);
    }

    public long getFlightDateOffsetFromUtcInMinutes() {
        return flightDateOffsetFromUtcInMinutes;
    }

    public void setFlightDateOffsetFromUtcInMinutes(final long flightDateOffsetFromUtcInMinutes) {
        this.flightDateOffsetFromUtcInMinutes = flightDateOffsetFromUtcInMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then three longs, then the last name. writeLong unboxes flightDate and
     * expiredDate, so both must be non-null before parceling or a NullPointerException is thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(validationCode);
        dest.writeString(flightNumber);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeLong(flightDate);
        dest.writeLong(expiredDate);
        dest.writeLong(flightDateOffsetFromUtcInMinutes);
        dest.writeString(passengerLastName);
    }
    /**
     * A raw Creator that builds an instance with the default constructor and fills its fields in
     * exactly the write order. Reading a long where a string was written would shift every later
     * field.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public UnlinkedBookingSummary createFromParcel(Parcel in) {
            UnlinkedBookingSummary bk = new UnlinkedBookingSummary();
            bk.validationCode = in.readString();
            bk.flightNumber = in.readString();
            bk.origin= in.readString();
            bk.destination = in.readString();
            // The longs are boxed back into Long, so a parceled copy always has non-null dates.
            bk.flightDate = in.readLong();
            bk.expiredDate= in.readLong();
            bk.flightDateOffsetFromUtcInMinutes = in.readLong();
            bk.passengerLastName = in.readString();
            return bk;
        }

        // Returns an array of the requested size in which every element is null.
        public UnlinkedBookingSummary[] newArray(int size) {
            return new UnlinkedBookingSummary[size];
        }
    };



}
