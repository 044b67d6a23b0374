/*
 * Stores one promotion as a row of the promotion table, keyed by promotionKey. Two groups of
 * fields share the row. One serves the promotional slider: panel image, call-to-action text,
 * terms, URL, and start and end dates. The other serves the landing page in the promotion section.
 * Jackson fills it from JSON, using explicit names for the CTA keys and a custom deserializer that
 * turns the dates into Long values. create() and delete() hand it to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class represents a promotion.
 * Per promotion both image and text data is available
 */
@DatabaseTable(tableName = "promotion")
public class Promotion extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The following fields are used when promotions are used as a promotional slider
     */

    @DatabaseField
    private String promotionalPanelImage;                   // The path to image

    /**
     * The path is stored as text; nothing here loads or checks the image.
     */
    public String getPromotionalPanelImage() { return promotionalPanelImage; }

    public void setPromotionalPanelImage(String promotionalPanelImage) { this.promotionalPanelImage = promotionalPanelImage; }

    /**
     * JsonProperty binds the exact JSON key "PromotionalPanelImageCTAText", with its upper-case
     * CTA, to this camel-case field.
     */
    @DatabaseField
    @JsonProperty("PromotionalPanelImageCTAText")
    private String promotionalPanelImageCtaText;            // The call to action text that is present on the promotional slider

    public String getPromotionalPanelImageCtaText() { return promotionalPanelImageCtaText; }

    public void setPromotionalPanelImageCtaText(String promotionalPanelImageCtaText) { this.promotionalPanelImageCtaText = promotionalPanelImageCtaText; }

    @DatabaseField
    private String promotionalPanelImageTermsAndConditions; // The associated terms and conditions

    public String getPromotionalPanelImageTermsAndConditions() { return promotionalPanelImageTermsAndConditions; }

    public void setPromotionalPanelImageTermsAndConditions(String promotionalPanelImageTermsAndConditions) {
        this.promotionalPanelImageTermsAndConditions = promotionalPanelImageTermsAndConditions;
    }

    @DatabaseField
    private String promotionalPanelURL;                     // The url to use when displaying the promotion on the promotional slider

    public String getPromotionalPanelURL() { return promotionalPanelURL; }

    public void setPromotionalPanelURL(String promotionalPanelURL) { this.promotionalPanelURL = promotionalPanelURL; }

    /**
     * CustomDateTimeLongDeserializer converts the JSON value to a Long; the boxed type lets the
     * column stay null when no start date is given.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long promotionStartDate;

    public Long getPromotionStartDate() {
        return promotionStartDate;
    }

    public void setPromotionStartDate(Long promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    /**
     * Read the same way as the start date; start and end are not checked against each other here,
     * so an end before the start is stored as given.
     */
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long promotionEndDate;

    public Long getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(Long promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    /**
     * --------------------------------------------------------------------------------------------------------------------------------------
     * The following fields are used when promotions are displayed in the promotion section
     */

    @DatabaseField
    private boolean hasLandingPage;

    /**
     * Reports the stored hasLandingPage flag; the landing page fields below are kept whatever its
     * value.
     */
    public boolean isHasLandingPage() {
        return hasLandingPage;
    }

    public void setHasLandingPage(boolean hasLandingPage) {
        this.hasLandingPage = hasLandingPage;
    }

    @DatabaseField
    private String landingPageImage;

    public String getLandingPageImage() {
        return landingPageImage;
    }

    public void setLandingPageImage(String landingPageImage) {
        this.landingPageImage = landingPageImage;
    }

    @DatabaseField
    private String landingPageTitle;

    public String getLandingPageTitle() {
        return landingPageTitle;
    }

    public void setLandingPageTitle(String landingPageTitle) {
        this.landingPageTitle = landingPageTitle;
    }

    @DatabaseField
    private String landingPageText;

    public String getLandingPageText() {
        return landingPageText;
    }

    public void setLandingPageText(String landingPageText) {
        this.landingPageText = landingPageText;
    }

    /**
     * The two CTA fields of the landing page use the explicit JSON names "LandingPageCTAText" and
     * "LandingPageCTAURL", in the same way as the slider's CTA text.
     */
    @JsonProperty("LandingPageCTAText")
    @DatabaseField
    private String landingPageCtaText;

    public String getLandingPageCtaText() {
        return landingPageCtaText;
    }

    public void setLandingPageCtaText(String landingPageCtaText) {
        this.landingPageCtaText = landingPageCtaText;
    }

    @JsonProperty("LandingPageCTAURL")
    @DatabaseField
    private String landingPageCtaUrl;

    public String getLandingPageCtaUrl() {
        return landingPageCtaUrl;
    }

    public void setLandingPageCtaUrl(String landingPageCtaUrl) {
        this.landingPageCtaUrl = landingPageCtaUrl;
    }

    /**
     * Primary key supplied by the data rather than generated, so two promotions with the same key
     * map to one row.
     */
    @DatabaseField(id = true)
    private String promotionKey;

    public String getPromotionKey() {
        return promotionKey;
    }

    public void setPromotionKey(String promotionKey) {
        this.promotionKey = promotionKey;
    }


    /**
     * Storage is left to JsrDb.createEntity with this object and its class; unlike
     * TravelAlert.create(), it does not look at an older row first.
     */
    @Override
    public void create() {
        JsrDb.createEntity(this, Promotion.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Promotion.class);
    }


}
