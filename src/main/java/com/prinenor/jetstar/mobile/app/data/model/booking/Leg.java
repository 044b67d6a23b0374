/*
 * Holds one flight leg as an ORMLite row that Jackson also fills, linked to its segment through a
 * foreign column. Scheduled, actual and boarding times arrive as Long millis whose UTC fields give
 * the airport's wall clock. Separate signed minute offsets turn them into zoned DateTime values in
 * getDepartureTime() and getArrivalTime(). The departure value feeds the formatted string and the
 * seconds-to-departure count, and the landed check converts the actual arrival with the arrival
 * offset. create() and delete() act on this row alone, and every time check reads the application
 * clock provider.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import unnamed.FlightStatusUtils;

@DatabaseTable(tableName = "leg")
public class Leg extends DbEntity {

    public static final String CARRIER_3K = "3K";
    public static final String CARRIER_GK = "GK";
    public static final String CARRIER_JQ = "JQ";
    public static final String EQUIPMENT_Q300 = "Q30";
    private static final long serialVersionUID = 1L;

    /**
     * Assigned by ORMLite when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String legKey;

    /**
     * Only the segment's id is stored, so a leg read back holds a Segment with just that id set.
     */
    @DatabaseField(foreign = true)
    private Segment segment;

    /**
     * Wall-clock time at the departure airport, kept as UTC millis and read together with
     * departureOffsetFromUtcInMinutes. When it is null, getDepartureTime() returns null.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField()
    private Long departureDateTime;

    /**
     * Same convention as departureDateTime, paired with arrivalOffsetFromUtcInMinutes.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField()
    private Long arrivalDateTime;

    @DatabaseField
    private String arrival;

    @DatabaseField
    private String departure;

    /**
     * Signed minutes ahead of UTC. As a primitive, an absent value reads as 0 and the stored times
     * are then treated as UTC.
     */
    @DatabaseField
    private int departureOffsetFromUtcInMinutes;

    @DatabaseField
    private int arrivalOffsetFromUtcInMinutes;

    @DatabaseField
    private String flightNumber;

    @DatabaseField
    private String carrierCode;

    @DatabaseField
    private String equipmentType;

    @DatabaseField
    private String displayOperatedByCarrierCode;

    @DatabaseField
    private String departureTerminal;

    @DatabaseField
    private String arrivalTerminal;

    @DatabaseField
    private String departureGate;

    @DatabaseField
    private String arrivalGate;

    @DatabaseField
    private int gateStatus;

    @DatabaseField
    private String operatedByCarrierCode;

    @DatabaseField
    private String subjectToGovernmentApproval;

    @DatabaseField
    private String departureTerminalLabel;

    @DatabaseField
    private String arrivalTerminalLabel;

    @DatabaseField
    private String departureTerminalLabelShort;

    @DatabaseField
    private String arrivalTerminalLabelShort;

    /**
     * Actual times use the same wall-clock-as-UTC convention. hasFlightLandedThirtyMinsAgo() reads
     * the actual arrival with the arrival offset.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField()
    private Long actualDepartureDateTime;

    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField()
    private Long actualArrivalDateTime;

    @DatabaseField
    private String actualArrivalGate;

    @DatabaseField
    private String actualDepartureGate;

    @DatabaseField
    private int flightStatus;

    @DatabaseField
    private int flightCountdown;

    @DatabaseField
    private int travelTimeInMinutes;

    /**
     * Filled from the JSON property ActualBoardingDateTime rather than from a name matching the
     * field.
     */
    @JsonProperty("ActualBoardingDateTime")
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField()
    private Long boardingDateTime;

    @DatabaseField
    private String operatorDisplayText;

    public String getLegKey() {
        return this.legKey;
    }

    public void setLegKey(String newValue) {
        this.legKey = newValue;
    }

    public Long getDepartureDateTime() {
        return this.departureDateTime;
    }

    public void setDepartureDateTime(Long newValue) {
        this.departureDateTime = newValue;
    }

    public Long getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public void setArrivalDateTime(Long newValue) {
        this.arrivalDateTime = newValue;
    }

    public String getArrival() {
        return this.arrival;
    }

    public void setArrival(String newValue) {
        this.arrival = newValue;
    }

    public String getDeparture() {
        return this.departure;
    }

    public void setDeparture(String newValue) {
        this.departure = newValue;
    }

    public int getDepartureOffsetFromUtcInMinutes() {
        return departureOffsetFromUtcInMinutes;
    }

    public void setDepartureOffsetFromUtcInMinutes(int departureOffsetFromUtcInMinutes) {
        this.departureOffsetFromUtcInMinutes = departureOffsetFromUtcInMinutes;
    }

    public int getArrivalOffsetFromUtcInMinutes() {
        return arrivalOffsetFromUtcInMinutes;
    }

    public void setArrivalOffsetFromUtcInMinutes(int arrivalOffsetFromUtcInMinutes) {
        this.arrivalOffsetFromUtcInMinutes = arrivalOffsetFromUtcInMinutes;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getOperatedByCarrierCode() {
        return operatedByCarrierCode;
    }

    public void setOperatedByCarrierCode(String operatedByCarrierCode) {
        this.operatedByCarrierCode = operatedByCarrierCode;
    }

    public String getSubjectToGovernmentApproval() {
        return subjectToGovernmentApproval;
    }

    public void setSubjectToGovernmentApproval(String subjectToGovernmentApproval) {
        this.subjectToGovernmentApproval = subjectToGovernmentApproval;
    }

    public Long getActualDepartureDateTime() {
        return actualDepartureDateTime;
    }

    public void setActualDepartureDateTime(Long actualDepartureDateTime) {
        this.actualDepartureDateTime = actualDepartureDateTime;
    }

    public Long getActualArrivalDateTime() {
        return actualArrivalDateTime;
    }

    public void setActualArrivalDateTime(Long actualArrivalDateTime) {
        this.actualArrivalDateTime = actualArrivalDateTime;
    }

    public String getDisplayOperatedByCarrierCode() {
        return displayOperatedByCarrierCode;
    }

    public void setDisplayOperatedByCarrierCode(String displayOperatedByCarrierCode) {
        this.displayOperatedByCarrierCode = displayOperatedByCarrierCode;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public String getActualDepartureGate() {
        return actualDepartureGate;
    }

    public void setActualDepartureGate(String actualDepartureGate) {
        this.actualDepartureGate = actualDepartureGate;
    }

    public String getActualArrivalGate() {
        return actualArrivalGate;
    }

    public void setActualArrivalGate(String actualArrivalGate) {
        this.actualArrivalGate = actualArrivalGate;
    }

    public int getGateStatus() {
        return gateStatus;
    }

    public void setGateStatus(int gateStatus) {
        this.gateStatus = gateStatus;
    }

    public int getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(int flightStatus) {
        this.flightStatus = flightStatus;
    }

    public int getFlightCountdown() {
        return flightCountdown;
    }

    public void setFlightCountdown(int flightCountdown) {
        this.flightCountdown = flightCountdown;
    }

    public int getTravelTimeInMinutes() {
        return travelTimeInMinutes;
    }

    public void setTravelTimeInMinutes(int travelTimeInMinutes) {
        this.travelTimeInMinutes = travelTimeInMinutes;
    }

    public void setSegment(Segment value) {
        this.segment = value;
    }

    public Segment getSegment() {
        return this.segment;
    }

    public String getArrivalTerminalLabel() {
        return arrivalTerminalLabel;
    }

    public void setArrivalTerminalLabel(String arrivalTerminalLabel) {
        this.arrivalTerminalLabel = arrivalTerminalLabel;
    }

    public String getDepartureTerminalLabel() {
        return departureTerminalLabel;
    }

    public void setDepartureTerminalLabel(String departureTerminalLabel) {
        this.departureTerminalLabel = departureTerminalLabel;
    }

    public String getDepartureTerminalLabelShort() {
        return departureTerminalLabelShort;
    }

    public void setDepartureTerminalLabelShort(String departureTerminalLabelShort) {
        this.departureTerminalLabelShort = departureTerminalLabelShort;
    }

    public String getArrivalTerminalLabelShort() {
        return arrivalTerminalLabelShort;
    }

    public void setArrivalTerminalLabelShort(String arrivalTerminalLabelShort) {
        this.arrivalTerminalLabelShort = arrivalTerminalLabelShort;
    }

    public Long getBoardingDateTime() {
        return boardingDateTime;
    }

    public void setBoardingDateTime(Long boardingDateTime) {
        this.boardingDateTime = boardingDateTime;
    }

    public String getOperatorDisplayText() {
        return operatorDisplayText;
    }

    public void setOperatorDisplayText(String operatorDisplayText) {
        this.operatorDisplayText = operatorDisplayText;
    }

    /**
     * True only once the actual arrival, converted with the arrival offset, lies strictly more
     * than 30 minutes before the clock. Example: a converted arrival of 1,000,000 ms sets a limit
     * of 2,800,000 ms. A clock at 2,800,000 ms gives false, and one at 2,800,001 ms gives true.
     */
    public boolean hasFlightLandedThirtyMinsAgo() {
        DateTime now = now();

        // 30 × 60 × 1000 = 1,800,000, computed in int and well within range.
        long thirtyMinutesInMs = 30 * 60 * 1000;
        long ALT = FlightStatusUtils.toUtcTime(getActualArrivalDateTime(), getArrivalOffsetFromUtcInMinutes());
        // Is flight landed thirty minutes ago?
        return (ALT + thirtyMinutesInMs) < now.getMillis();
    }

    @Override
    public void create() {
        // Inserts this row only. The segment column takes whatever id the linked Segment holds at
        // that moment.
        JsrDb.createEntity(this, Leg.class);
    }

    @Override
    public void delete() {
        // Deletes this row only.
        JsrDb.deleteEntity(this, Leg.class);
    }

    /**
     * A fixed zone at the signed offset in minutes: 330 gives +05:30, and -90 gives -01:30.
     */
    public DateTimeZone getTimeZone(int minuts) {
        // Computed in int. Offsets of a full day or more make DateTimeZone throw
        // IllegalArgumentException.
        return DateTimeZone.forOffsetMillis(minuts * 60 * 1000);
    }

    /**
     * Null when no departure instant is stored. The stored millis are the airport's wall clock held
     * as UTC, so the fields are kept and the departure offset is put on them.
     */
    public DateTime getDepartureTime() {
        // Example: fields reading 08:15 with offset 330 become 08:15+05:30, which is the instant
        // 02:45 UTC. The millis change while the printed time stays the same.
        return departureDateTime != null
                ? new DateTime(departureDateTime, DateTimeZone.UTC).withZoneRetainFields(getTimeZone(departureOffsetFromUtcInMinutes))
                : null;
    }

    /**
     * Arrival counterpart of getDepartureTime(), using arrivalOffsetFromUtcInMinutes. Null stored
     * millis give null.
     */
    public DateTime getArrivalTime() {
        return arrivalDateTime != null
                ? new DateTime(arrivalDateTime, DateTimeZone.UTC).withZoneRetainFields(getTimeZone(arrivalOffsetFromUtcInMinutes))
                : null;
    }

    public String getDepartureTimeAsString() {
        // Z prints the offset without a colon, so 08:15 at offset 330 ends in "08:15:00 +0530".
        DateTimeFormatter dateFormatter3 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z");
        DateTime value = getDepartureTime();
        return dateFormatter3 == null ? value.toString() : dateFormatter3.print(value);
    }

    /**
     * Seconds from the clock to the departure instant, negative once departure has passed.
     */
    public long getTimeToDepartureInSeconds() {
        DateTime departureTime = getDepartureTime();
        DateTime now = now();

        // withDurationAdded with the clock's epoch millis and a scalar of -1 subtracts the clock
        // from the departure instant, leaving the gap in ms. Example: a departure at 10,000,000 ms
        // and a clock at 9,400,000 ms give 600,000 ms. A null departure time throws
        // NullPointerException here.
        DateTime departureTimeRemaining = departureTime.withDurationAdded(now.getMillis(), -1);
        // Integer division truncates toward zero, so 600,000 ms gives 600 and -1,500 ms gives -1.
        long departureTimeRemainingSeconds = departureTimeRemaining.getMillis() / 1000;

        return departureTimeRemainingSeconds;
    }

    /**
     * Private, so a subclass cannot replace the clock used by the time checks above.
     */
    private DateTime now() {
        return JsrApplication.appComponent.getClockProvider().getClock();
    }
}
