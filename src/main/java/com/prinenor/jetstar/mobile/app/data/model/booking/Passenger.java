/*
 * Maps a passenger to a passenger row through ORMLite and to passenger JSON through Jackson. Its
 * four child collections are eager foreign collections, so they load together with the passenger.
 * create() writes the passenger, points each child back at it and writes the children in batches
 * through JsrDb. delete() works the other way round: it removes the children and the compliance
 * settings first, then the passenger row. The booking link and the single-document accessor are
 * kept out of JSON.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * One passenger of a booking. It owns its seats, SSRs, checked bags and travel documents, and
 * create() and delete() cascade to them.
 */
@DatabaseTable(tableName = "passenger")
public class Passenger extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int passengerNumber;

    @DatabaseField
    private String passengerKey;

    @DatabaseField
    private String title;

    @DatabaseField
    private String firstName;

    @DatabaseField
    private String middleName;

    @DatabaseField
    private String lastName;

    /**
     * "ADT", "CHD" or "INF".
     */
    @DatabaseField
    private String passengerTypeCode;

    /**
     * For an infant, the passenger number of the adult it travels with.
     */
    @DatabaseField
    private int travellingWith;

    /**
     * Foreign column holding the owning booking's id; it is set through setBooking by code, since
     * JSON does not carry it.
     */
    @DatabaseField(foreign = true)
    private Booking booking;

    /**
     * Inserted with the passenger when it has no id yet and loaded on read; delete() removes it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private UsComplianceSettings usComplianceSettings;

    /**
     * Eager, so ORMLite fills this collection when the passenger is read; the other three
     * collections below behave the same way.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Seat> seats;

    @ForeignCollectionField(eager = true)
    private Collection<SegmentPaxSsr> segmentPaxSsrs;

    @ForeignCollectionField(eager = true)
    private Collection<CheckedBaggage> checkedBaggages;

    /**
     * Bound to the capitalized JSON name, unlike the other fields, which keep Jackson's default
     * names.
     */
    @JsonProperty("PassengerTravelDocuments")
    @ForeignCollectionField(eager = true)
    private Collection<PassengerTravelDocument> passengerTravelDocuments;

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getPassengerKey() {
        return passengerKey;
    }

    public void setPassengerKey(String passengerKey) {
        this.passengerKey = passengerKey;
    }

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

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    public void setPassengerTypeCode(String passengerTypeCode) {
        this.passengerTypeCode = passengerTypeCode;
    }

    public int getTravellingWith() {
        return travellingWith;
    }

    public void setTravellingWith(int travellingWith) {
        this.travellingWith = travellingWith;
    }

    /**
     * Hidden from JSON in both directions, so serializing a passenger does not pull in its booking
     * and JSON cannot set it.
     */
    @JsonIgnore
    public Booking getBooking() {
        return booking;
    }

    @JsonIgnore
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    public UsComplianceSettings getUsComplianceSettings() {
        return usComplianceSettings;
    }

    public void setUsComplianceSettings(UsComplianceSettings usComplianceSettings) {
        this.usComplianceSettings = usComplianceSettings;
    }

    public Collection<Seat> getSeats() {
        return seats;
    }

    public void setSeats(Collection<Seat> seats) {
        this.seats = seats;
    }

    public Collection<SegmentPaxSsr> getSegmentPaxSsrs() {
        return segmentPaxSsrs;
    }

    public void setSegmentPaxSsrs(Collection<SegmentPaxSsr> segmentPaxSsrs) {
        this.segmentPaxSsrs = segmentPaxSsrs;
    }

    public Collection<CheckedBaggage> getCheckedBaggages() {
        return checkedBaggages;
    }

    public void setCheckedBaggages(Collection<CheckedBaggage> checkedBaggages) {
        this.checkedBaggages = checkedBaggages;
    }

    public Collection<PassengerTravelDocument> getPassengerTravelDocuments() {
        return passengerTravelDocuments;
    }

    public void setPassengerTravelDocuments(Collection<PassengerTravelDocument> passengerTravelDocuments) {
        this.passengerTravelDocuments = passengerTravelDocuments;
    }

    /**
     * The first travel document, or null when the passenger has none.
     */
    @JsonIgnore
    public PassengerTravelDocument getPassengerTravelDocument() {
        // Covers both a missing and an empty collection. With two or more documents, the one the
        // iterator yields first wins. The getter is marked ignored so it is not emitted as an
        // extra JSON property beside the collection.
        if (passengerTravelDocuments == null || passengerTravelDocuments.isEmpty()) {
            return null;
        }
        return passengerTravelDocuments.iterator().next();
    }

    @Override
    public void create() {
        // The passenger row is written first so its generated id exists before the children's
        // foreign columns are written from it.
        JsrDb.createEntity(this, Passenger.class);

        // Each seat gets this passenger before the batch insert so its foreign column carries the
        // id just generated; a null collection is skipped and nothing is written for it.
        if (seats != null) {
            for (Seat seat : seats) seat.setPassenger(this);

            JsrDb.createEntities(seats);
        }

        // Same back-link and batch write as for the seats; the four blocks need only the
        // passenger's id, so none depends on another.
        if (segmentPaxSsrs != null) {
            for (SegmentPaxSsr segmentPaxSsr : segmentPaxSsrs) segmentPaxSsr.setPassenger(this);

            JsrDb.createEntities(segmentPaxSsrs);
        }

        if (checkedBaggages != null) {
            for (CheckedBaggage checkedBaggage : checkedBaggages) checkedBaggage.setPassenger(this);

            JsrDb.createEntities(checkedBaggages);
        }

        if (passengerTravelDocuments != null) {
            for (PassengerTravelDocument document : passengerTravelDocuments) document.setPassenger(this);

            JsrDb.createEntities(passengerTravelDocuments);
        }
    }

    /**
     * Removes the children and the compliance settings before the passenger row, the reverse of
     * create(), so no child row is left pointing at a deleted passenger.
     */
    @Override
    public void delete() {
        JsrDb.deleteEntities(seats);
        JsrDb.deleteEntities(segmentPaxSsrs);
        JsrDb.deleteEntities(checkedBaggages);
        JsrDb.deleteEntities(passengerTravelDocuments);
        JsrDb.deleteEntity(usComplianceSettings);
        JsrDb.deleteEntity(this, Passenger.class);
    }
}
