/*
 * Holds one special fare offer as parsed from JSON and stored as a row of special_offers. An offer
 * has a route between departure and arrival stations, display labels, a fare type, a price, a
 * clubJetstarPrice, a terms link, images and a parent Campaign. The sale-end and travel-period
 * label setters strip "<br/>" tags and ignore null, and getEnd turns a missing end into 0.
 * SpecialOfferIdentity reads the stations, these two labels and the price to tell whether two
 * offers are the same deal. Create and delete act only on this row.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateElementLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "special_offers")
public class SpecialOffer extends DbEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Java initialises this field to 0, so getId returns 0 for an instance that has not been given
     * a generated id.
     */
    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Parsed by CustomDateElementLongDeserializer into a Long. getStart returns it as is, so it
     * may be null.
     */
    @JsonProperty("Start")
    @JsonDeserialize(using = CustomDateElementLongDeserializer.class)
    @DatabaseField
    private Long start;

    /**
     * Uses the same deserializer as start, but getEnd maps a null value to 0.
     */
    @JsonProperty("End")
    @JsonDeserialize(using = CustomDateElementLongDeserializer.class)
    @DatabaseField
    private Long end;

    @JsonProperty("SaleEndsLabel")
    @DatabaseField
    private String saleEndsLabel;

    @JsonProperty("TravelPeriodTextLabel")
    @DatabaseField
    private String travelPeriodTextLabel;

    @JsonProperty("DepartureStationLabel")
    @DatabaseField
    private String departureStationLabel;

    @JsonProperty("DepartureStation")
    @DatabaseField
    private String departureStation;

    @JsonProperty("ArrivalStationLabel")
    @DatabaseField
    private String arrivalStationLabel;

    @JsonProperty("ArrivalStation")
    @DatabaseField
    private String arrivalStation;

    @JsonProperty("Via")
    @DatabaseField
    private String via;

    @JsonProperty("FareType")
    @DatabaseField
    private String fareType;

    /**
     * A primitive double, so an offer with no Price key keeps 0.0. It is one of the values
     * SpecialOfferIdentity compares.
     */
    @JsonProperty("Price")
    @DatabaseField
    private double price;

    /**
     * Kept as text, unlike the numeric price.
     */
    @JsonProperty("ClubJetstarPrice")
    @DatabaseField
    private String clubJetstarPrice;

    /**
     * Starts false on a new instance, and the column default covers rows inserted without a value.
     * A JSON null or a setter call with null can still make it null.
     */
    @JsonProperty("IsClubJetstarPriceAvailable")
    @DatabaseField(defaultValue = "False")
    private Boolean isClubJetstarPriceAvailable = false;

    @JsonProperty("TermsLink")
    @DatabaseField
    private String termsLink;

    @JsonProperty("ArrivalStationSmallImageUrl")
    @DatabaseField
    private String arrivalStationSmallImageUrl;

    @JsonProperty("ArrivalStationLargeImageUrl")
    @DatabaseField
    private String arrivalStationLargeImageUrl;

    @JsonProperty("Currency")
    @DatabaseField
    private String currency;

    /**
     * Foreign reference to the owning campaign. Nothing in this class creates or deletes it.
     */
    @DatabaseField(foreign = true)
    private Campaign campaign;

    public int getId() {
        return id;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }


    public Long getEnd() {
        // For example, an offer with no End value returns 0L here, while getStart still returns
        // null in the same case.
        return end != null ? end : 0;
    }


    public void setEnd(Long end) {
        this.end = end;
    }

    public String getSaleEndsLabel() {
        return saleEndsLabel;
    }

    public void setSaleEndsLabel(String saleEndsLabel) {
        // Null is ignored, so the previous label is kept. Only the "<br/>" tag is removed.
        if (saleEndsLabel != null) {
            this.saleEndsLabel = saleEndsLabel.replace("<br/>", "");
        }
    }

    public String getTravelPeriodTextLabel() {
        return travelPeriodTextLabel;
    }

    public void setTravelPeriodTextLabel(String travelPeriodTextLabel) {
        // Follows the same rule as the sale-end label: null keeps the old value and each "<br/>"
        // is removed, so "Travel<br/>period" is stored as "Travelperiod". Other tags such as
        // "<br>" stay.
        if (travelPeriodTextLabel != null) {
            this.travelPeriodTextLabel = travelPeriodTextLabel.replace("<br/>", "");
        }
    }

    public String getDepartureStationLabel() {
        return departureStationLabel;
    }

    public void setDepartureStationLabel(String departureStationLabel) {
        this.departureStationLabel = departureStationLabel;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStationLabel() {
        return arrivalStationLabel;
    }

    public void setArrivalStationLabel(String arrivalStationLabel) {
        this.arrivalStationLabel = arrivalStationLabel;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getClubJetstarPrice() {
        return clubJetstarPrice;
    }

    public void setClubJetstarPrice(String clubJetstarPrice) {
        this.clubJetstarPrice = clubJetstarPrice;
    }

    public Boolean getClubJetstarPriceAvailable() {
        return isClubJetstarPriceAvailable;
    }

    public void setClubJetstarPriceAvailable(Boolean clubJetstarPriceAvailable) {
        isClubJetstarPriceAvailable = clubJetstarPriceAvailable;
    }

    public String getTermsLink() {
        return termsLink;
    }

    public void setTermsLink(String termsLink) {
        this.termsLink = termsLink;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public void create() {
        // Writes only this row. The linked campaign is not written here.
        JsrDb.createEntity(this, SpecialOffer.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, SpecialOffer.class);
    }

    @Override
    public String toString() {
        // Joins the two station values with a dash, so "AAA" and "BBB" give "AAA-BBB". A missing
        // station prints as "null".
        return departureStation + "-" + arrivalStation;
    }
}
