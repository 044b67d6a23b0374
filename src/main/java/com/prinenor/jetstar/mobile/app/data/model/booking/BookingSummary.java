/*
 * Holds the money totals of a booking in one ORMLite row, referenced from Booking through its
 * bookingSummary foreign field. create() and delete() act on this row alone and have no child rows
 * to cascade.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name differs from the class name, so raw queries must use booking_booking_summary.
 */
@DatabaseTable(tableName = "booking_booking_summary")
public class BookingSummary extends DbEntity {

    private static final long serialVersionUID = 1L;
    /**
     * Generated by the database on insert, so it stays 0 until the row is created. Booking's
     * foreign column stores this value.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String bookingReference;
    @DatabaseField
    private String currency;
    /**
     * Amounts are stored as plain doubles, exactly as given. Nothing here rounds them or checks
     * that the fees and amounts add up to total.
     */
    @DatabaseField
    private double amountDue;
    @DatabaseField
    private double amountPending;
    @DatabaseField
    private double total;
    @DatabaseField
    private double changeFee;
    @DatabaseField
    private double spoilageFee;
    @DatabaseField
    private double bookingAndServiceFee;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public double getAmountPending() {
        return amountPending;
    }

    public void setAmountPending(double amountPending) {
        this.amountPending = amountPending;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(double changeFee) {
        this.changeFee = changeFee;
    }

    public double getSpoilageFee() {
        return spoilageFee;
    }

    public void setSpoilageFee(double spoilageFee) {
        this.spoilageFee = spoilageFee;
    }

    public double getBookingAndServiceFee() {
        return bookingAndServiceFee;
    }

    public void setBookingAndServiceFee(double bookingAndServiceFee) {
        this.bookingAndServiceFee = bookingAndServiceFee;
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
