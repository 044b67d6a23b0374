/*
 * Maps one hotel of a booking to a booked_hotel row through ORMLite, linked to its Booking by a
 * foreign column. The name and dates arrive through JSON, and the owner is set by code before
 * create(). create() and delete() pass the row to JsrDb with BookedHotel.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A hotel booked with the flights. Check-in and check-out are ISO dates (yyyy-MM-dd).
 */
@DatabaseTable(tableName = "booked_hotel")
public class BookedHotel extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    /**
     * Kept as the text received; nothing here parses or checks the date format, so an empty or
     * malformed value is stored as it is.
     */
    @DatabaseField
    private String checkInDate;

    @DatabaseField
    private String checkOutDate;

    /**
     * Only the Booking's id lands in this column, so the Booking row needs its id before this row
     * is written.
     */
    @DatabaseField(foreign = true)
    private Booking booking;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    /**
     * Jackson ignores this property, so the owner link comes only from code; there is no getter
     * for it.
     */
    @JsonIgnore
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, BookedHotel.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, BookedHotel.class);
    }
}
