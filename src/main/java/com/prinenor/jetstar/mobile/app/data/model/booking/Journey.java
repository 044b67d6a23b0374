/*
 * Holds one journey of a booking as an ORMLite row that Jackson also fills, and owns its segments,
 * fares, upsell option groups, an offer collection and an infant fare. create() writes the journey
 * row first and then inserts the children after pointing each one back at this journey. delete()
 * removes the children before the journey row. The other methods work over this object graph: they
 * count checked-in segments, test change and cancel rights against UTC deadlines, check whether
 * the first leg departs today in its own offset, and order upsell groups and offers. Every time
 * check reads the clock through now().
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.prinenor.jetstar.mobile.app.utils.CustomTimeDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.CultureManager;

@DatabaseTable(tableName = "journey")
public class Journey extends DbEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned by ORMLite when the row is inserted, so it keeps its default of 0 until create()
     * has written the row.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String journeyOrigin;

    @DatabaseField
    private String journeyDestination;

    @DatabaseField
    private String journeyKey;

    /**
     * Only the booking's id column is stored. Without foreignAutoRefresh, a journey read back
     * holds a Booking that has just that id set.
     */
    @DatabaseField(foreign = true)
    private Booking booking;

    /**
     * Eager foreign collections are loaded along with the journey when it is queried. create() and
     * delete() reuse these same three fields to cascade to the child rows.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Segment> segments;

    @ForeignCollectionField(eager = true)
    private Collection<Fare> fares;

    @ForeignCollectionField(eager = true)
    private Collection<UpsellOptionGroup> upsellOptions;

    /**
     * foreignAutoRefresh loads the offer collection whenever the journey is read.
     * foreignAutoCreate lets ORMLite insert it together with the journey row if it has no id yet.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private BoxeverOfferCollection boxeverOfferCollection;

    /**
     * create() does not insert this itself; it relies on foreignAutoCreate when the journey row is
     * written. delete() leaves it in place.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private InfantFare infantFare;

    @DatabaseField
    private boolean isSumOfSector;

    @DatabaseField
    private int dateChangeIndicator;

    /**
     * Epoch millis produced by the custom deserializer. The field is boxed, so null means the
     * value was absent.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long journeyDepartureDateTime;

    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long journeyArrivalDateTime;

    /**
     * Primitive, so an absent value reads as 0.
     */
    @JsonDeserialize(using = CustomTimeDeserializer.class)
    @DatabaseField
    private long totalJourneyTime;

    @DatabaseField
    private int stopoverCount;

    /**
     * Boxed and may be null. isAppPassEnabled() passes that null on, so unboxing its result in a
     * boolean test throws NullPointerException.
     */
    @DatabaseField
    private Boolean isAppPassEnabled;

    /**
     * The JSON names of the three permission flags carry an Is prefix that the field names drop.
     */
    @JsonProperty("IsWalletPassEnabled")
    @DatabaseField
    private boolean walletPassEnabled;

    @JsonProperty("IsCancelAllowed")
    @DatabaseField
    private boolean cancelAllowed;

    /**
     * Deadline read by isCancelJourneyAllowed(). Null means there is no deadline, so only the
     * cancelAllowed flag decides.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long cancelAllowedUntilUtc;


    @JsonProperty("IsChangeFlightAllowed")
    @DatabaseField
    private boolean changeFlightAllowed;

    @DatabaseField
    private String changeFlightReason;

    /**
     * Deadline read by isChangeJourneyAllowed(), with the same null rule as cancelAllowedUntilUtc.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long changeAllowedUntilUtc;


    public String getJourneyOrigin() {
        return this.journeyOrigin;
    }

    public void setJourneyOrigin(String newValue) {
        this.journeyOrigin = newValue;
    }

    public String getJourneyDestination() {
        return this.journeyDestination;
    }

    public void setJourneyDestination(String newValue) {
        this.journeyDestination = newValue;
    }

    public Collection<Segment> getSegments() {
        return this.segments;
    }

    public void setSegments(Collection<Segment> newValue) {
        this.segments = newValue;
    }

    public Long getJourneyDepartureDateTime() {
        return journeyDepartureDateTime;
    }

    public void setJourneyDepartureDateTime(Long journeyDepartureDateTime) {
        this.journeyDepartureDateTime = journeyDepartureDateTime;
    }

    public Long getJourneyArrivalDateTime() {
        return journeyArrivalDateTime;
    }

    public void setJourneyArrivalDateTime(Long journeyArrivalDateTime) {
        this.journeyArrivalDateTime = journeyArrivalDateTime;
    }

    public long getTotalJourneyTime() {
        return this.totalJourneyTime;
    }

    public void setTotalJourneyTime(long newValue) {
        this.totalJourneyTime = newValue;
    }

    public int getStopoverCount() {
        return this.stopoverCount;
    }

    public void setStopoverCount(int newValue) {
        this.stopoverCount = newValue;
    }

    public String getJourneyKey() {
        return this.journeyKey;
    }

    public void setJourneyKey(String newValue) {
        this.journeyKey = newValue;
    }

    public int getDateChangeIndicator() {
        return this.dateChangeIndicator;
    }

    public void setDateChangeIndicator(int newValue) {
        this.dateChangeIndicator = newValue;
    }

    public Collection<Fare> getFares() {
        return this.fares;
    }

    public void setFares(Collection<Fare> fares) {
        this.fares = fares;
    }

    public boolean isSumOfSector() {
        return this.isSumOfSector;
    }

    public void setIsSumOfSector(boolean newValue) {
        this.isSumOfSector = newValue;
    }

    public Collection<UpsellOptionGroup> getUpsellOptions() {
        return upsellOptions;
    }

    public void setUpsellOptions(Collection<UpsellOptionGroup> upsellOptions) {
        this.upsellOptions = upsellOptions;
    }

    public boolean isChangeFlightAllowed() {
        return changeFlightAllowed;
    }

    public void setChangeFlightAllowed(boolean changeFlightAllowed) {
        this.changeFlightAllowed = changeFlightAllowed;
    }

    public String getChangeFlightReason() {
        return changeFlightReason;
    }

    public void setChangeFlightReason(String changeFlightReason) {
        this.changeFlightReason = changeFlightReason;
    }

    public Long getChangeAllowedUntilUtc() {
        return changeAllowedUntilUtc;
    }

    public void setChangeAllowedUntilUtc(Long changeAllowedUntilUtc) {
        this.changeAllowedUntilUtc = changeAllowedUntilUtc;
    }

    public void setBooking(Booking value) {
        this.booking = value;
    }

    public Booking getBooking() {
        return this.booking;
    }

    public Boolean isAppPassEnabled() {
        return isAppPassEnabled;
    }

    public void setIsAppPassEnabled(Boolean appPassEnabled) {
        isAppPassEnabled = appPassEnabled;
    }

    public boolean isWalletPassEnabled() {
        return walletPassEnabled;
    }

    public void setWalletPassEnabled(boolean walletPassEnabled) {
        this.walletPassEnabled = walletPassEnabled;
    }

    public Long getCancelAllowedUntilUtc() {
        return cancelAllowedUntilUtc;
    }

    public boolean isCancelAllowed() {
        return cancelAllowed;
    }

    public void setCancelAllowedUntilUtc(Long cancelAllowedUntilUtc) {
        this.cancelAllowedUntilUtc = cancelAllowedUntilUtc;
    }

    public void setCancelAllowed(boolean cancelAllowed) {
        this.cancelAllowed = cancelAllowed;
    }

    public BoxeverOfferCollection getBoxeverOfferCollection() {
        return boxeverOfferCollection;
    }

    public void setBoxeverOfferCollection(BoxeverOfferCollection boxeverOfferCollection) {
        this.boxeverOfferCollection = boxeverOfferCollection;
    }

    @Override
    public void create() {
        // The journey row goes in first, so its generated id exists before any child row points at
        // it.
        JsrDb.createEntity(this, Journey.class);

        if (boxeverOfferCollection != null) {
            // Within the booking's batch: a nested batch (an ORMLite 5.1 save-point on Android is
            // never released) would leave a transaction open that every later database call awaits.
            JsrDb.createEntity(boxeverOfferCollection);
        }

        // Each child gets its back-reference before the batch insert, so its foreign journey
        // column holds this journey's id rather than 0.
        if (segments != null) {
            for (Segment segment : segments) {
                segment.setJourney(this);
            }
            JsrDb.createEntities(segments);
        }

        if (fares != null) {
            for (Fare fare : fares) {
                fare.setJourney(this);
            }

            JsrDb.createEntities(fares);
        }

        if (upsellOptions != null) {
            for (UpsellOptionGroup upsellOptionGroup : upsellOptions) {
                upsellOptionGroup.setJourney(this);
            }

            JsrDb.createEntities(upsellOptions);
        }
    }

    @Override
    public void delete() {
        // Children are deleted before the journey row they reference. The infant fare is not
        // removed here.
        JsrDb.deleteEntities(segments);
        JsrDb.deleteEntities(fares);
        JsrDb.deleteEntity(boxeverOfferCollection);
        JsrDb.deleteEntities(upsellOptions);
        JsrDb.deleteEntity(this, Journey.class);
    }

    /**
     * Counts segments whose check-in status equals 3. The collection is iterated directly, so a
     * null collection, or a segment with no check-in information, throws NullPointerException.
     */
    public int getSegmentsCheckedIn() {
        int checkedIn = 0;

        for (Segment segment : getSegments()) {
            if (segment.getCheckInInformation().getCheckInStatus() == 3) {
                checkedIn++;
            }
        }

        return checkedIn;
    }

    /**
     * All three conditions must hold. Because && stops at the first false, the departure-day and
     * deadline checks run only when the fare class matches.
     */
    public boolean isFlexibizChangeEnabled() {
        return isFlexibiz()
                && isJourneyDepartureToday()
                && isChangeJourneyAllowed();
    }

    public boolean isChangeJourneyAllowed() {
        // Example: with the flag true and a deadline of 5,000 ms, a clock at 4,999 ms gives true
        // and a clock at 5,001 ms gives false. With a null deadline, only the flag decides.
        return changeFlightAllowed && !isDateUtcPast(changeAllowedUntilUtc);
    }

    public boolean isCancelJourneyAllowed() {
        return cancelAllowed && !isDateUtcPast(cancelAllowedUntilUtc);
    }

    /**
     * Null counts as not past, so a missing deadline never blocks. isAfter is strict, so a clock
     * exactly at the deadline is still not past.
     */
    private boolean isDateUtcPast(Long dateUtc) {
        if (dateUtc == null) {
            return false;
        }

        DateTime now = now();
        return now.isAfter(dateUtc);
    }

    private Segment getFirstSegment() {
        // A null collection gives null, but an empty one throws NoSuchElementException from
        // next(). "First" means first in the collection's iteration order.
        return segments != null
                ? getSegments().iterator().next()
                : null;
    }

    private Leg getFirstLeg() {
        Segment firstSegment = getFirstSegment();
        // Same rule one level down: null legs give null, and an empty legs collection throws.
        return firstSegment != null && firstSegment.getLegs() != null
                ? firstSegment.getLegs().iterator().next()
                : null;
    }

    public boolean isJourneyDepartureToday() {
        Leg leg = getFirstLeg();
        if (leg == null) {
            return false;
        }

        // The minute offset becomes a fixed zone; for example, 600 gives 36,000,000 ms, a +10:00
        // zone. Offsets of a full day or more make DateTimeZone throw IllegalArgumentException.
        DateTimeZone day = DateTimeZone.forOffsetMillis(leg.getDepartureOffsetFromUtcInMinutes() * 60 * 1000);

        // The departure time is the airport's wall clock held as UTC millis, so its UTC date is the
        // local departure date.
        DateTime departureDateTime = new DateTime(leg.getDepartureDateTime(), DateTimeZone.UTC);

        DateTime now = now();

        // compare the current date and the departure date in the departure's UTC offset
        now = now.withZone(day);
        // Worked case: departure fields read 23:30 UTC, the offset is +10:00 and the clock is
        // 13:45 UTC. Now in +10:00 is 23:45 on the same calendar day as the departure fields, so
        // the result is true. With the clock at 14:10 UTC it is already the next day locally, so
        // the result is false.
        return now.toLocalDate().equals(departureDateTime.toLocalDate());
    }

    public List<UpsellOptionGroup> getUpsellOptionsByPriority() {
        List<UpsellOptionGroup> orderedList = new LinkedList<>();
        // The translated value is a comma list of group keys in display order. split keeps spaces,
        // so an entry written as " B" matches only a key with that leading space.
        final List<String> orderListString = Arrays.asList(CultureManager.lookupTranslation("MMB-app-UpsellOrderFD").split(","));

        Collection<UpsellOptionGroup> upsellOptionGroups = getUpsellOptions();
        if (upsellOptionGroups != null) {
            for (UpsellOptionGroup upsell : upsellOptionGroups) {
                // Groups whose key is not in the list are left out. Null keys are left out too,
                // since split never yields null.
                if (orderListString.indexOf(upsell.getGroupKey()) != -1) {
                    orderedList.add(upsell);
                }
            }
        }

        // Sorts by position in the list. Collections.sort is stable, so groups sharing a key keep
        // their input order. Example: the list "A,B,C" with groups C, X, A gives A then C.
        Collections.sort(orderedList, new Comparator<UpsellOptionGroup>() {
            @Override
            public int compare(UpsellOptionGroup lhs, UpsellOptionGroup rhs) {
                return orderListString.indexOf(lhs.getGroupKey()) - orderListString.indexOf(rhs.getGroupKey());
            }
        });
        return orderedList;
    }

    public Collection<BoxeverNextBestOffer> getBoxeverNextBestOffers() {
        // Returns an empty list rather than null when there is no offer collection; otherwise it
        // returns whatever the collection gives.
        return boxeverOfferCollection == null
                ? Collections.<BoxeverNextBestOffer>emptyList()
                : boxeverOfferCollection.getBoxeverNextBestOffers();
    }

    public List<BoxeverNextBestOffer> getBoxeverNextBestOffersByPriority() {
        if (boxeverOfferCollection == null) {
            return Collections.emptyList();
        }

        // The offers are copied into a new list, so sorting leaves the stored collection's order
        // unchanged. The order used is the offers' natural ordering.
        List<BoxeverNextBestOffer> orderedList = new LinkedList<>(boxeverOfferCollection.getBoxeverNextBestOffers());
        Collections.sort(orderedList);
        return orderedList;
    }

    public boolean isFlexibiz() {
        // Only the first fare in iteration order decides. An empty or null fare collection gives
        // false.
        if (getFares() != null && getFares().size() > 0) {
            Fare firstFare = getFares().iterator().next();
            return firstFare != null && "Flexi-Biz".equals(firstFare.getClassType());
        }

        return false;
    }

    public Segment getLastSegment() {
        // Walks the whole collection to reach its last element in iteration order. An empty
        // collection gives null, and a null collection throws NullPointerException.
        Segment lastSegment = null;
        for (Segment segment : getSegments()) {
            lastSegment = segment;
        }

        return lastSegment;
    }

    @Override
    public String toString() {
        return "Journey{" +
                "journeyOrigin='" + journeyOrigin + '\'' +
                ", journeyDestination='" + journeyDestination + '\'' +
                ", journeyDepartureDateTime=" + journeyDepartureDateTime +
                ", booking=" + booking +
                '}';
    }

    /**
     * Protected, so a subclass can substitute the clock that every time check in this class uses.
     */
    protected DateTime now() {
        return JsrApplication.appComponent.getClockProvider().getClock();
    }
}
