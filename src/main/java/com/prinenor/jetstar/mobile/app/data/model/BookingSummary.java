/*
 * Maps one row of the booking_summary table through ORMLite and, through the Jackson annotation on
 * its date, one entry of the trip list JSON. The getters and setters pass values through
 * unchanged. create() and delete() hand the row to JsrDb together with BookingSummary.class, so
 * writes go through that helper and not through a DAO held here.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One trip of the account's trip list (upcoming or past), enough to fetch the full booking. The
 * reservation number is the primary key, so there is one row per booking.
 */
@DatabaseTable(tableName = "booking_summary")
public class BookingSummary extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * ORMLite id = true makes this the primary key with no value generated by the database, so it
     * has to be filled in before create() runs.
     */
    @DatabaseField(id = true)
    private String reservationNumber;

    @DatabaseField
    private String passengerLastName;

    /**
     * Boxed Long, so a trip without this value stays null; the JSON value is converted by
     * CustomDateTimeLongDeserializer before it is held here.
     */
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    private Long expiredDate;

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    public Long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Long expiredDate) {
        this.expiredDate = expiredDate;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, BookingSummary.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, BookingSummary.class);
    }
}
