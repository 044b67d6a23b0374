/*
 * ORMLite entity stored in the special_offers table and keyed by specialOfferKey, whose fields
 * Jackson can also fill from JSON. The three time fields (saleEndsDate, start, end) are read
 * through CustomDateTimeLongDeserializer into Long values. The two label setters strip "<br/>"
 * tags from the text they receive. Persistence goes through create and delete, which hand this
 * instance and its class to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "special_offers")
public class SpecialOffer extends DbEntity {
    private static final long serialVersionUID = 1L;

    public static final String BOTH = "both";

    @DatabaseField
    private String direction;
    @DatabaseField
    private String fareType;
    @DatabaseField
    private String arrivalStation;
    @DatabaseField
    private String arrivalStationLabel;
    @DatabaseField
    private String departureStation;
    @DatabaseField
    private String departureStationLabel;
    @DatabaseField
    private String largeImageUrl;
    @DatabaseField
    private String smallImageUrl;
    @DatabaseField
    private String arrivalStationLargeImageUrl;
    @DatabaseField
    private String arrivalStationSmallImageUrl;
    @DatabaseField
    private String departureStationLargeImageUrl;
    @DatabaseField
    private String departureStationSmallImageUrl;
    @DatabaseField
    private String travelPeriodTextLabel;
    @DatabaseField
    private String saleEndsLabel;
    /**
     * Boxed Long rather than long, so an absent time stays null both after JSON binding and in the
     * database column; the deserializer turns the JSON value into this Long.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long saleEndsDate;
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long start;
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long end;
    /**
     * Primitive double, so an offer stored or bound without a price reads back as 0.0 rather than
     * null.
     */
    @DatabaseField
    private double price;
    /**
     * Primary key column: create and delete both act on the row identified by this value.
     */
    @DatabaseField(id = true)
    private String specialOfferKey;
    @DatabaseField
    private String termsLink;
    @DatabaseField
    private String currency;

    public String getSpecialOfferKey() {
        return specialOfferKey;
    }

    public void setSpecialOfferKey(final String specialOfferKey) {
        this.specialOfferKey = specialOfferKey;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(final Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(final Long end) {
        this.end = end;
    }

    public Long getSaleEndsDate() {
        // Null is mapped to 0L, so callers always get a number; an offer with no sale end date
        // reads as 0 instead of throwing on unboxing.
        return saleEndsDate == null ? 0L : saleEndsDate;
    }

    public void setSaleEndsDate(final Long saleEndsDate) {
        this.saleEndsDate = saleEndsDate;
    }

    public String getSaleEndsLabel() {
        return saleEndsLabel;
    }

    public void setSaleEndsLabel(final String saleEndsLabel) {
        // Removes every "<br/>" without inserting a space, so "Ends<br/>Sunday" becomes
        // "EndsSunday". The argument must not be null, because replace is called on it directly
        // and would throw NullPointerException.
        this.saleEndsLabel = saleEndsLabel.replace("<br/>", "");
    }

    public String getTravelPeriodTextLabel() {
        return travelPeriodTextLabel;
    }

    public void setTravelPeriodTextLabel(String travelPeriodTextLabel) {
        // A null argument is ignored, so the previous label is kept instead of being cleared;
        // non-null text has "<br/>" removed the same way as the sale-ends label.
        if(travelPeriodTextLabel != null) {
            this.travelPeriodTextLabel = travelPeriodTextLabel.replace("<br/>", "");
        }
    }

    public String getDepartureStationLabel() {
        return departureStationLabel;
    }

    public void setDepartureStationLabel(final String departureStationLabel) {
        this.departureStationLabel = departureStationLabel;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(final String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStationLabel() {
        return arrivalStationLabel;
    }

    public void setArrivalStationLabel(final String arrivalStationLabel) {
        this.arrivalStationLabel = arrivalStationLabel;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(final String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(final String fareType) {
        this.fareType = fareType;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    public String getTermsLink() {
        return termsLink;
    }

    public void setTermsLink(final String termsLink) {
        this.termsLink = termsLink;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(final String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setLargeImageUrl(final String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getArrivalStationSmallImageUrl() {
        return arrivalStationSmallImageUrl;
    }

    public void setArrivalStationSmallImageUrl(String arrivalStationSmallImageUrl) {
        this.arrivalStationSmallImageUrl = arrivalStationSmallImageUrl;
    }

    public String getArrivalStationLargeImageUrl() {
        return arrivalStationLargeImageUrl;
    }

    public void setArrivalStationLargeImageUrl(String arrivalStationLargeImageUrl) {
        this.arrivalStationLargeImageUrl = arrivalStationLargeImageUrl;
    }

    public String getDepartureStationSmallImageUrl() {
        return departureStationSmallImageUrl;
    }

    public void setDepartureStationSmallImageUrl(String departureStationSmallImageUrl) {
        this.departureStationSmallImageUrl = departureStationSmallImageUrl;
    }

    public String getDepartureStationLargeImageUrl() {
        return departureStationLargeImageUrl;
    }

    public void setDepartureStationLargeImageUrl(String departureStationLargeImageUrl) {
        this.departureStationLargeImageUrl = departureStationLargeImageUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Static accessor for the serialization version, which is always 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, SpecialOffer.class);
    }

    @Override
    public void delete() {
        // Mirror of create: delegates to JsrDb.deleteEntity with the same class token, so both
        // operations name the same entity type.
        JsrDb.deleteEntity(this, SpecialOffer.class);
    }
}
