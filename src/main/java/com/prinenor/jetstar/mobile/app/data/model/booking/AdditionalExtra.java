/*
 * ORMLite maps each extra to one additional_extra row that points at its Booking through a foreign
 * column. The code and amount come in as JSON, while the booking link is set by code. create() and
 * delete() pass the row to JsrDb with AdditionalExtra.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An extra bought with the booking outside the journeys, listed by code and amount in the cost
 * breakdown.
 */
@DatabaseTable(tableName = "additional_extra")
public class AdditionalExtra extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database when the row is inserted; it stays 0 on a fresh object.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String code;

    @DatabaseField
    private double amount;

    /**
     * ORMLite foreign field: only the booking's id is stored in this row, so the link only holds
     * if the Booking has been written first.
     */
    @DatabaseField(foreign = true)
    private Booking booking;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Ignored by Jackson, so JSON never sets the owner; the caller sets it before create().
     */
    @JsonIgnore
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, AdditionalExtra.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, AdditionalExtra.class);
    }
}
