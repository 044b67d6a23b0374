/*
 * Maps a booking charge to a booking_charge row with a generated id, its amount and a foreign
 * column naming its Booking. create() and delete() go through JsrDb with BookingCharge.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A booking-level charge; the cost breakdown adds up the amounts.
 */
@DatabaseTable(tableName = "booking_charge")
public class BookingCharge extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * A double, so sums over many charges can carry floating-point rounding.
     */
    @DatabaseField
    private double chargeAmount;

    @DatabaseField(foreign = true)
    private Booking booking;

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * Not bound from JSON; code sets the owner so the foreign column is filled when the row is
     * created.
     */
    @JsonIgnore
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, BookingCharge.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, BookingCharge.class);
    }
}
