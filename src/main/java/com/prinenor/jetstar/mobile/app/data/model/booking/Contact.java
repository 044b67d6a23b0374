/*
 * Maps one contact of a booking to a contact row through ORMLite. The row holds a generated id,
 * the person's title, names, email and phone as plain text columns, and a foreign column naming
 * the Booking. The text fields are copied unchanged with no format checks. The owner link is set
 * by code, and create() and delete() pass the row to JsrDb with Contact.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A contact person of a booking. The first contact is the booking's primary contact.
 */
@DatabaseTable(tableName = "contact")
public class Contact extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the database on insert, so two contacts with the same details still get
     * separate rows.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String firstName;

    @DatabaseField
    private String lastName;

    @DatabaseField
    private String emailAddress;

    /**
     * Stored as free text, so any prefixes or separators in the input are kept.
     */
    @DatabaseField
    private String phoneNumber;

    @DatabaseField(foreign = true)
    private Booking booking;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Jackson skips this setter, so the owner must be set in code before create() for the foreign
     * column to point at the booking.
     */
    @JsonIgnore
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Contact.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Contact.class);
    }
}
