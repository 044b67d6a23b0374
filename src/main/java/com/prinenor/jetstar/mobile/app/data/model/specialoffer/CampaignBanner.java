/*
 * Describes one campaign banner: header, image, sub-text, call-to-action settings, legal text, an
 * optional display window and a price point. It is stored in the campaign_banner table and linked
 * to a CampaignBanners parent. Its create and delete touch only the banner row itself. The parent
 * fills campaignBanners before inserting the banners.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "campaign_banner")
public class CampaignBanner extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("Header")
    @DatabaseField
    private String header;

    @JsonProperty("Image")
    @DatabaseField
    private String image;

    @JsonProperty("SubText")
    @DatabaseField
    private String subText;

    /**
     * Boxed and nullable, so a missing value stays null, and unboxing the getter result into a
     * boolean throws NullPointerException.
     */
    @JsonProperty("CTAAvailable")
    @DatabaseField
    private Boolean cTAAvailable;

    @JsonProperty("CTAText")
    @DatabaseField
    private String cTAText;

    @JsonProperty("CTALink")
    @DatabaseField
    private String cTALink;

    @JsonProperty("LegalText")
    @DatabaseField
    private String legalText;

    /**
     * Start and end of the display window, held as nullable Long values from
     * CustomDateTimeLongDeserializer. Nothing in this class compares them with the clock.
     */
    @JsonProperty("BannerStartDate")
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long bannerStartDate;

    @JsonProperty("BannerEndDate")
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long bannerEndDate;

    /**
     * foreignAutoRefresh loads the whole price point whenever a banner is read. foreignAutoCreate
     * lets ORMLite insert the price point when the banner is created while the price point's id is
     * still unset.
     */
    @JsonProperty("PricePoint")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PricePoint pricePoint;

    /**
     * Starts as FALSE, so a JSON document without the key leaves it false, and the column default
     * is False for rows inserted without it. An explicit JSON null still sets it to null.
     */
    @JsonProperty("CJEarlyAccessOnly")
    @DatabaseField(defaultValue = "False")
    private Boolean cjEarlyAccessOnly = Boolean.FALSE;

    /**
     * Back-reference set by CampaignBanners.create. ORMLite stores only the parent's id in this
     * column.
     */
    @DatabaseField(foreign = true)
    private CampaignBanners campaignBanners;

    public int getId() {
        return id;
    }

    /**
     * Changes the generated key that ORMLite uses to identify this row. Setting it on a stored
     * banner points later row operations at a different id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public Boolean getcTAAvailable() {
        return cTAAvailable;
    }

    public void setcTAAvailable(Boolean cTAAvailable) {
        this.cTAAvailable = cTAAvailable;
    }

    public String getcTAText() {
        return cTAText;
    }

    public void setcTAText(String cTAText) {
        this.cTAText = cTAText;
    }

    public String getcTALink() {
        return cTALink;
    }

    public void setcTALink(String cTALink) {
        this.cTALink = cTALink;
    }

    public String getLegalText() {
        return legalText;
    }

    public void setLegalText(String legalText) {
        this.legalText = legalText;
    }

    public Long getBannerStartDate() {
        return bannerStartDate;
    }

    public void setBannerStartDate(Long bannerStartDate) {
        this.bannerStartDate = bannerStartDate;
    }

    public Long getBannerEndDate() {
        return bannerEndDate;
    }

    public void setBannerEndDate(Long bannerEndDate) {
        this.bannerEndDate = bannerEndDate;
    }

    public PricePoint getPricePoint() {
        return pricePoint;
    }

    public void setPricePoint(PricePoint pricePoint) {
        this.pricePoint = pricePoint;
    }

    public Boolean getCjEarlyAccessOnly() {
        return cjEarlyAccessOnly;
    }

    public void setCjEarlyAccessOnly(Boolean cjEarlyAccessOnly) {
        this.cjEarlyAccessOnly = cjEarlyAccessOnly;
    }

    public CampaignBanners getCampaignBanners() {
        return campaignBanners;
    }

    public void setCampaignBanners(CampaignBanners campaignBanners) {
        this.campaignBanners = campaignBanners;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, CampaignBanner.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, CampaignBanner.class);
    }
}
