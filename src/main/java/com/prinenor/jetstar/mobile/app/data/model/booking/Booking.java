/*
 * Persists an airline booking and everything attached to it through ORMLite, and Jackson
 * annotations map the server's JSON names onto the same fields. The booking row is keyed by the
 * reservation number. Journeys, passengers, contacts, charges, extras and hotels hang off it as
 * eager child collections, while the summary and access rules are single foreign rows. create()
 * writes the booking before its children, and delete() removes the children before the booking, so
 * child rows are written after the key they point at exists and removed before it goes.
 * getCheckinType and isMultiCityTrip derive decisions from the stored fields.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import unnamed.StringHelper;

@DatabaseTable(tableName = "booking")
public class Booking extends DbEntity {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key that comes with the data rather than being generated by the database. It must be
     * set before create(), because child rows linked through setBooking store it as their foreign
     * key.
     */
    @DatabaseField(id = true)
    private String reservationNumber;
    @DatabaseField
    private double totalAmount;
    @DatabaseField
    private String currencyCode;
    @DatabaseField
    private int checkInAvailability;
    @DatabaseField
    private boolean unlinked;
    /**
     * Eager foreign collections are filled when a booking is read, following nested eager
     * collections down to 20 levels. Each child table needs a foreign field of type Booking for
     * ORMLite to match its rows.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<Journey> journeys;
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<Passenger> passengers;
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<Contact> contacts;
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<BookingCharge> bookingCharges;
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<AdditionalExtra> additionalExtras;
    @JsonProperty("IsChangeFlightAllowed")
    @DatabaseField
    private boolean changeFlightAllowed;
    @JsonProperty("IsAppPassEnabled")
    @DatabaseField
    private boolean appPassEnabled;
    @JsonProperty("IsBookingPaidInFull")
    @DatabaseField
    private boolean bookingPaidInFull;
    /**
     * Stored as the summary's id. foreignAutoCreate lets ORMLite insert a summary that has no id
     * yet when the booking is created, and foreignAutoRefresh loads its full fields whenever a
     * booking is read. accessRules below works the same way.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private BookingSummary bookingSummary;
    @JsonProperty("IsTradeBooking")
    @DatabaseField
    private boolean isTradeBooking;
    @JsonProperty("IsWalletPassEnabled")
    @DatabaseField
    private boolean walletPassEnabled;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private AccessRules accessRules;
    @JsonProperty("IsPackageBooking")
    @DatabaseField
    private boolean isPackageBooking;
    @JsonProperty("IsGds")
    @DatabaseField
    private boolean isGds;
    @DatabaseField
    private Integer webCheckInType;
    /**
     * If StringHelper.isEmpty reports this URL as empty, getCheckinType picks mobile check-in.
     * Otherwise openWebCheckInUrlInBrowser chooses between the two web routes.
     */
    @DatabaseField
    private String webCheckinUrl;
    @JsonProperty("OpenWebCheckInUrlInBrowser")
    @DatabaseField
    private boolean openWebCheckInUrlInBrowser;
    private final Integer API_MOBILE_CHECKIN = 0;
    private final Integer API_SKY_SALES_CHECKIN = 1;
    private final Integer API_ROCI_CHECKIN = 2;
    @JsonProperty("BookedHotels")
    @ForeignCollectionField(eager = true, maxEagerLevel = 20)
    private Collection<BookedHotel> bookedHotels;
    private Leg upcomingLeg;

    /**
     * Boxed, so a booking with no recorded update time can hold null rather than zero.
     */
    @DatabaseField
    private Long lastUpdated;


    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public int getCheckInAvailability() {
        return checkInAvailability;
    }

    public void setCheckInAvailability(int checkInAvailability) {
        this.checkInAvailability = checkInAvailability;
    }

    public boolean isUnlinked() {
        return unlinked;
    }

    public void setUnlinked(boolean unlinked) {
        this.unlinked = unlinked;
    }

    public Collection<Journey> getJourneys() {
        return journeys;
    }

    public void setJourneys(Collection<Journey> journeys) {
        this.journeys = journeys;
    }

    public Collection<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(Collection<Passenger> passengers) {
        this.passengers = passengers;
    }

    public Collection<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(Collection<Contact> contacts) {
        this.contacts = contacts;
    }

    public Collection<BookingCharge> getBookingCharges() {
        return bookingCharges;
    }

    public void setBookingCharges(Collection<BookingCharge> bookingCharges) {
        this.bookingCharges = bookingCharges;
    }

    public Collection<AdditionalExtra> getAdditionalExtras() {
        return additionalExtras;
    }

    public void setAdditionalExtras(Collection<AdditionalExtra> additionalExtras) {
        this.additionalExtras = additionalExtras;
    }

    public boolean isChangeFlightAllowed() {
        return changeFlightAllowed;
    }

    public void setChangeFlightAllowed(boolean changeFlightAllowed) {
        this.changeFlightAllowed = changeFlightAllowed;
    }

    public boolean isAppPassEnabled() {
        return appPassEnabled;
    }

    public void setAppPassEnabled(boolean appPassEnabled) {
        this.appPassEnabled = appPassEnabled;
    }

    public boolean isBookingPaidInFull() {
        return bookingPaidInFull;
    }

    public void setBookingPaidInFull(boolean bookingPaidInFull) {
        this.bookingPaidInFull = bookingPaidInFull;
    }

    public BookingSummary getBookingSummary() {
        return bookingSummary;
    }

    public void setBookingSummary(BookingSummary bookingSummary) {
        this.bookingSummary = bookingSummary;
    }

    public boolean getIsTradeBooking() {
        return isTradeBooking;
    }

    public void setIsTradeBooking(boolean isTradeBooking) {
        this.isTradeBooking = isTradeBooking;
    }

    public boolean isWalletPassEnabled() {
        return walletPassEnabled;
    }

    public void setWalletPassEnabled(boolean walletPassEnabled) {
        this.walletPassEnabled = walletPassEnabled;
    }

    public AccessRules getAccessRules() {
        return accessRules;
    }

    public void setAccessRules(AccessRules accessRules) {
        this.accessRules = accessRules;
    }

    public boolean isPackageBooking() {
        return isPackageBooking;
    }

    public void setPackageBooking(boolean isPackageBooking) {
        this.isPackageBooking = isPackageBooking;
    }

    public boolean isGds() {
        return isGds;
    }

    public void setGds(boolean isGds) {
        this.isGds = isGds;
    }

    public Integer getWebCheckInType() {
        return webCheckInType;
    }

    public void setWebCheckInType(Integer webCheckInType) {
        this.webCheckInType = webCheckInType;
    }

    public String getWebCheckinUrl() {
        return webCheckinUrl;
    }

    /**
     * Chooses a route from the URL and the browser flag only; webCheckInType is not read. For
     * example, a non-empty URL with openWebCheckInUrlInBrowser false gives RociCheckin.
     */
    public CheckinType getCheckinType() {
        if (StringHelper.isEmpty(webCheckinUrl))
            return CheckinType.MobileCheckin;
        else if (openWebCheckInUrlInBrowser)
            return CheckinType.ChromeCheckin;
        else
            return CheckinType.RociCheckin;
    }

    public void setWebCheckinUrl(String webCheckinUrl) {
        this.webCheckinUrl = webCheckinUrl;
    }

    public Collection<BookedHotel> getBookedHotels() {
        return bookedHotels;
    }

    public void setBookedHotels(Collection<BookedHotel> bookedHotels) {
        this.bookedHotels = bookedHotels;
    }

    public Leg getUpcomingLeg() {
        return upcomingLeg;
    }

    public void setUpcomingLeg(Leg upcomingLeg) {
        this.upcomingLeg = upcomingLeg;
    }

    @Override
    public void create() {
        // The booking row goes in first so its reservation number exists before any child row
        // refers to it. The summary and access rules are not inserted here and depend on their
        // foreignAutoCreate fields.
        JsrDb.createEntity(this, Booking.class);

        if (journeys != null) {
            // Each child gets its back-reference before the batch insert; otherwise its foreign
            // column would be written as null and the eager collection would not find it on
            // reload. Null collections are skipped, and every collection below repeats this
            // pattern.
            for (Journey journey : journeys) journey.setBooking(this);

            JsrDb.createEntities(journeys);
        }

        if (passengers != null) {
            for (Passenger passenger : passengers) passenger.setBooking(this);

            JsrDb.createEntities(passengers);
        }

        if (contacts != null) {
            for (Contact contact : contacts) contact.setBooking(this);

            JsrDb.createEntities(contacts);
        }

        if (bookingCharges != null) {
            for (BookingCharge bookingCharge : bookingCharges)
                bookingCharge.setBooking(this);

            JsrDb.createEntities(bookingCharges);
        }

        if (additionalExtras != null) {
            for (AdditionalExtra additionalExtra : additionalExtras)
                additionalExtra.setBooking(this);

            JsrDb.createEntities(additionalExtras);
        }

        if (bookedHotels != null) {
            for (BookedHotel bookedHotel : bookedHotels) bookedHotel.setBooking(this);

            JsrDb.createEntities(bookedHotels);
        }
    }

    // More than two journeys, or two that do not form a simple return trip.
    public boolean isMultiCityTrip() {
        // Needs a non-null journeys collection and relies on its iteration order. Example: SYD-MEL
        // then MEL-SYD compares origin SYD with destination SYD, so the result is false. SYD-MEL
        // then MEL-BNE compares SYD with BNE, so it is true. Zero or one journey gives false.
        return journeys.size() > 2 || (journeys.size() == 2 &&
                !((Journey) journeys.toArray()[0]).getJourneyOrigin().equals(((Journey) journeys.toArray()[1]).getJourneyDestination()));
    }

    @Override
    public void delete() {
        // Reverses the order of create(): child collections go first, then the single foreign
        // rows, and the booking row last, so children go before the key they reference.
        JsrDb.deleteEntities(journeys);
        JsrDb.deleteEntities(passengers);
        JsrDb.deleteEntities(contacts);
        JsrDb.deleteEntities(bookingCharges);
        JsrDb.deleteEntities(additionalExtras);
        JsrDb.deleteEntities(bookedHotels);

        JsrDb.deleteEntity(accessRules);
        JsrDb.deleteEntity(bookingSummary);
        JsrDb.deleteEntity(this, Booking.class);
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String toString() {
        // Returns the reservation number alone, which is null for a booking that has not been
        // populated.
        return reservationNumber;
    }

    /**
     * getCheckinType returns only the first three values; UnknownCheckin is available to callers
     * but is not produced in this class.
     */
    public enum CheckinType {
        MobileCheckin, ChromeCheckin, RociCheckin, UnknownCheckin
    }
}
