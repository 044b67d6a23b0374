/*
 * Holds one personalised offer that Jackson reads from snake_case JSON and ORMLite stores as a row
 * of boxever_next_best_offer. Each offer carries display text, links, a prioprity rank, a group
 * key and a link to its owning BoxeverOfferCollection. That collection fills the link and inserts
 * these rows in its own create. It also sorts its offers through compareTo, so lower prioprity
 * values come first, while create and delete here hand only this row to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.boxever;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.List;

@DatabaseTable(tableName = "boxever_next_best_offer")
public class BoxeverNextBestOffer extends DbEntity implements Comparable<BoxeverNextBestOffer> {
    /**
     * Four UpsellOptionGroup keys. Arrays.asList returns a fixed-size list, so add or remove
     * throws UnsupportedOperationException, while set would change this shared static list for
     * every reader.
     */
    public static final List<String> SUPPORT_GROUP_KEY = Arrays.asList(
            UpsellOptionGroup.BAGGAGE,
            UpsellOptionGroup.ENTERTAINMENT,
            UpsellOptionGroup.MEALS,
            UpsellOptionGroup.SEATS);

    /**
     * ORMLite assigns this on insert. It stays 0 on objects built by Jackson or by the
     * constructors until the row is created, and the class exposes no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("product_id")
    @DatabaseField
    private String productId;

    @JsonProperty("description")
    @DatabaseField
    private String description;

    @JsonProperty("title")
    @DatabaseField
    private String title;

    @JsonProperty("action")
    @DatabaseField
    private String action;

    @JsonProperty("theme")
    @DatabaseField
    private String theme;

    @JsonProperty("image")
    @DatabaseField
    private String image;

    @JsonProperty("url")
    @DatabaseField
    private String url;

    /**
     * Sort rank read by compareTo. The JSON key and the column name derived from this field both
     * keep the prioprity spelling, so renaming the field changes both the wire format and the
     * table format.
     */
    @JsonProperty("prioprity")
    @DatabaseField
    private int prioprity;

    @JsonProperty("group_key")
    @DatabaseField
    private String groupKey;

    @JsonProperty("adobe_id")
    @DatabaseField
    private String adobeId;

    @JsonProperty("viewed_href")
    @DatabaseField
    private String viewedHref;

    @JsonProperty("clicked_href")
    @DatabaseField
    private String clickedHref;

    /**
     * Foreign key to the owning collection. ORMLite stores only that row's id here, and without
     * foreignAutoRefresh a loaded offer gets a parent object holding just that id.
     * BoxeverOfferCollection.create fills it before the offers are inserted.
     */
    @DatabaseField(foreign = true)
    private BoxeverOfferCollection boxeverOfferCollection;

    /**
     * Jackson and ORMLite both need this no-argument constructor to instantiate rows before
     * filling their fields.
     */
    public BoxeverNextBestOffer() {
    }

    /**
     * Fills every data field except id and the parent link, which come from the database insert
     * and from BoxeverOfferCollection.create.
     */
    public BoxeverNextBestOffer(String productId, String description, String title, String action, String theme, String image, String url, int prioprity, String groupKey, String adobeId, String viewedHref, String clickedHref) {
        this.productId = productId;
        this.description = description;
        this.title = title;
        this.action = action;
        this.theme = theme;
        this.image = image;
        this.url = url;
        this.prioprity = prioprity;
        this.groupKey = groupKey;
        this.adobeId = adobeId;
        this.viewedHref = viewedHref;
        this.clickedHref = clickedHref;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPrioprity() {
        return prioprity;
    }

    public void setPrioprity(int prioprity) {
        this.prioprity = prioprity;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getViewedHref() {
        return viewedHref;
    }

    public void setViewedHref(String viewedHref) {
        this.viewedHref = viewedHref;
    }

    public String getClickedHref() {
        return clickedHref;
    }

    public void setClickedHref(String clickedHref) {
        this.clickedHref = clickedHref;
    }

    public BoxeverOfferCollection getBoxeverOfferCollection() {
        return boxeverOfferCollection;
    }

    public void setBoxeverOfferCollection(BoxeverOfferCollection boxeverOfferCollection) {
        this.boxeverOfferCollection = boxeverOfferCollection;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, BoxeverNextBestOffer.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, BoxeverNextBestOffer.class);
    }

    @Override
    public int compareTo(BoxeverNextBestOffer other) {
        int intComp = prioprity - other.prioprity;
        if (intComp > 0) return 1;
        if (intComp < 0) return -1;
        return 0;
    }

    public String getAdobeId() {
        return adobeId;
    }

    public void setAdobeId(String adobeId) {
        this.adobeId = adobeId;
    }
}
