/*
 * Models one flight segment of a Journey in the segment table and owns its child rows: fares,
 * legs, per-passenger segment data, SSRs and seat flags, plus a check-in information record.
 * create saves the segment first so it has a generated id, then points each child at it and saves
 * each collection; delete removes the children, the check-in record and finally the segment. The
 * child collections are loaded eagerly whenever a segment is read. hasBaggage reports whether any
 * SSR code starts with one of three prefixes.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.prinenor.jetstar.mobile.app.utils.CustomTimeDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "segment")
public class Segment extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Generated on insert; child rows copy it through their foreign links, so it must exist before
     * they are created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int segmentNumber;

    @DatabaseField
    private String carrierCode;

    @DatabaseField
    private String operatedByCarrierCode;

    @DatabaseField
    private String flightNumber;

    @DatabaseField
    private String equipmentType;

    @DatabaseField
    private String origin;

    @DatabaseField
    private String originName;

    @DatabaseField
    private String destination;

    /**
     * Boxed so a missing value stays null; the custom deserializer converts the JSON date-time
     * into this number.
     */
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    private Long departureDateTime;

    /**
     * Same conversion and null rule as departureDateTime.
     */
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    private Long arrivalDateTime;

    /**
     * A primitive long, so an absent value reads as 0, unlike the two date-time fields above.
     */
    @DatabaseField
    @JsonDeserialize(using = CustomTimeDeserializer.class)
    private long journeyTime;

    @DatabaseField
    private String sellingClassCode;

    @DatabaseField
    private String cabinClassCode;

    /**
     * With eager = true ORMLite loads every Fare row pointing at this segment whenever the segment
     * is read; the other foreign collections below behave the same way.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Fare> fares;

    @DatabaseField
    private String originTerminal;

    @DatabaseField
    private String destinationTerminal;

    @ForeignCollectionField(eager = true)
    private Collection<Leg> legs;

    @DatabaseField
    private boolean isSegmentCheckInAvailable;

    @DatabaseField
    private String segmentCheckInUnavailableReason;

    /**
     * foreignAutoCreate makes ORMLite insert this record when the segment is created and the
     * record has no id yet, and foreignAutoRefresh reloads its columns on each read, so create has
     * no separate step for it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private CheckInInformation checkInInformation;

    @ForeignCollectionField(eager = true)
    private Collection<PaxSegment> paxSegments;

    /**
     * Read from the JSON key PaxSSRs; the codes in these rows are what hasBaggage checks.
     */
    @ForeignCollectionField(eager = true)
    @JsonProperty(value = "PaxSSRs")
    private Collection<PaxSsr> paxSsrs;

    @ForeignCollectionField(eager = true)
    private Collection<PaxSeat> paxSeats;

    @DatabaseField
    private int dateChangeIndicator;

    @DatabaseField
    private boolean isInternationalFlight;

    @DatabaseField
    @JsonProperty(value = "IsWalletPassEnabled")
    private boolean walletPassEnabled;

    /**
     * Seat rows carry the same segmentNumber and segmentKey values in place of a foreign link to
     * this segment.
     */
    @DatabaseField
    private String segmentKey;
    @DatabaseField
    private String codeShare;

    @DatabaseField
    private boolean isAppPassEnabled;

    @DatabaseField
    private String operatorDisplayText;

    /**
     * Stored as the journey's id; PaxSegment.setPassenger follows this link to the booking, so it
     * must be set before create.
     */
    @DatabaseField(foreign = true)
    private Journey journey;

    public Segment() {
    }

    public CheckInInformation getCheckInInformation() {
        return checkInInformation;
    }

    public void setCheckInInformation(CheckInInformation checkInInformation) {
        this.checkInInformation = checkInInformation;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(int segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getOperatedByCarrierCode() {
        return operatedByCarrierCode;
    }

    public void setOperatedByCarrierCode(String operatedByCarrierCode) {
        this.operatedByCarrierCode = operatedByCarrierCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Long getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Long departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public Long getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Long arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public long getJourneyTime() {
        return journeyTime;
    }

    public void setJourneyTime(long journeyTime) {
        this.journeyTime = journeyTime;
    }

    public String getSellingClassCode() {
        return sellingClassCode;
    }

    public void setSellingClassCode(String sellingClassCode) {
        this.sellingClassCode = sellingClassCode;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public Collection<Fare> getFares() {
        return fares;
    }

    public void setFares(Collection<Fare> fares) {
        this.fares = fares;
    }

    public String getOriginTerminal() {
        return originTerminal;
    }

    public void setOriginTerminal(String originTerminal) {
        this.originTerminal = originTerminal;
    }

    public String getDestinationTerminal() {
        return destinationTerminal;
    }

    public void setDestinationTerminal(String destinationTerminal) {
        this.destinationTerminal = destinationTerminal;
    }

    public Collection<Leg> getLegs() {
        return legs;
    }

    public void setLegs(Collection<Leg> legs) {
        this.legs = legs;
    }

    public boolean isSegmentCheckInAvailable() {
        return isSegmentCheckInAvailable;
    }

    public void setIsSegmentCheckInAvailable(boolean isSegmentCheckInAvailable) {
        this.isSegmentCheckInAvailable = isSegmentCheckInAvailable;
    }

    public String getSegmentCheckInUnavailableReason() {
        return segmentCheckInUnavailableReason;
    }

    public void setSegmentCheckInUnavailableReason(String segmentCheckInUnavailableReason) {
        this.segmentCheckInUnavailableReason = segmentCheckInUnavailableReason;
    }

    public Collection<PaxSegment> getPaxSegments() {
        return paxSegments;
    }

    public void setPaxSegments(Collection<PaxSegment> paxSegments) {
        this.paxSegments = paxSegments;
    }

    public Collection<PaxSsr> getPaxSsrs() {
        return paxSsrs;
    }

    public void setPaxSsrs(Collection<PaxSsr> paxSsrs) {
        this.paxSsrs = paxSsrs;
    }

    public Collection<PaxSeat> getPaxSeats() {
        return paxSeats;
    }

    public void setPaxSeats(Collection<PaxSeat> paxSeats) {
        this.paxSeats = paxSeats;
    }

    public String getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public int getDateChangeIndicator() {
        return dateChangeIndicator;
    }

    public void setDateChangeIndicator(int dateChangeIndicator) {
        this.dateChangeIndicator = dateChangeIndicator;
    }

    public boolean isInternationalFlight() {
        return isInternationalFlight;
    }

    public void setIsInternationalFlight(boolean isInternationalFlight) {
        this.isInternationalFlight = isInternationalFlight;
    }

    public boolean isWalletPassEnabled() {
        return walletPassEnabled;
    }

    public void setWalletPassEnabled(boolean walletPassEnabled) {
        this.walletPassEnabled = walletPassEnabled;
    }

    public String getCodeShare() {
        return codeShare;
    }

    public void setCodeShare(String codeShare) {
        this.codeShare = codeShare;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    public Journey getJourney() {
        return this.journey;
    }

    public boolean isAppPassEnabled() {
        return isAppPassEnabled;
    }

    public void setIsAppPassEnabled(boolean isAppPassEnabled) {
        this.isAppPassEnabled = isAppPassEnabled;
    }

    public String getOperatorDisplayText() {
        return operatorDisplayText;
    }

    public void setOperatorDisplayText(String operatorDisplayText) {
        this.operatorDisplayText = operatorDisplayText;
    }

    /**
     * Saves the segment and then each non-null child collection; a null collection is skipped, and
     * an empty one is still passed to JsrDb.
     */
    public void create() {
        // Must come first: the children set below store this segment's id, which exists only after
        // this insert.
        JsrDb.createEntity(this, Segment.class);
        if (fares != null) {
            for (Fare fare : fares) {
                fare.setSegment(this);
            }
            JsrDb.createEntities(fares);
        }
        if (legs != null) {
            for (Leg leg : legs) {
                leg.setSegment(this);
            }
            JsrDb.createEntities(legs);
        }
        if (paxSegments != null) {
            for (PaxSegment paxSegment : paxSegments) {
                paxSegment.setSegment(this);
                // Reads the segment link just set, so it must follow setSegment, and it throws
                // unless this segment's journey and its booking are set.
                paxSegment.setPassenger();
            }
            JsrDb.createEntities(paxSegments);
        }
        if (paxSsrs != null) {
            for (PaxSsr paxSsr : paxSsrs) {
                paxSsr.setSegment(this);
            }
            JsrDb.createEntities(paxSsrs);
        }
        if (paxSeats != null) {
            for (PaxSeat paxSeat : paxSeats) {
                paxSeat.setSegment(this);
            }
            JsrDb.createEntities(paxSeats);
        }
    }

    /**
     * Removes the five child collections first, then the check-in record, then the segment row
     * itself.
     */
    public void delete() {
        JsrDb.deleteEntities(fares);
        JsrDb.deleteEntities(legs);
        JsrDb.deleteEntities(paxSegments);
        JsrDb.deleteEntities(paxSsrs);
        JsrDb.deleteEntities(paxSeats);
        JsrDb.deleteEntity(checkInInformation);
        // Runs last, after every row that refers to this segment has been deleted.
        JsrDb.deleteEntity(this, Segment.class);
    }

    /**
     * Returns true as soon as one SSR code starts with BA, XB or BG; a null collection, null codes
     * and no match all give false. For codes [null, "XA1", "BG15"], the null is skipped, "XA1"
     * fails all three prefixes, and "BG15" matches, so the result is true.
     */
    public boolean hasBaggage() {
        boolean hasBaggage = false;
        if (getPaxSsrs() != null) {
            for (PaxSsr paxSsr : getPaxSsrs()) {
                String ssrCode = paxSsr.getSsrCode();
                if (ssrCode != null) {
                    // startsWith is case-sensitive, so a lowercase code such as "bg15" does not
                    // count.
                    if (ssrCode.startsWith("BA") || ssrCode.startsWith("XB") || ssrCode.startsWith("BG")) {
                        hasBaggage = true;
                        break;
                    }
                }
            }
        }
        return hasBaggage;
    }

}
