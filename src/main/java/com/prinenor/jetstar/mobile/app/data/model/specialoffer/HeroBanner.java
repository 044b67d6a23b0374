/*
 * Stores the text, image and call-to-action of a campaign's hero banner in two variants: a plain
 * one and a CJ-prefixed one, each read from its own JSON key. Campaign refers to it through a
 * foreign field with foreignAutoRefresh, so it loads with the campaign, and Campaign.delete
 * removes it. Its own create and delete touch only the hero_banner row.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "hero_banner")
public class HeroBanner extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("Title")
    @DatabaseField
    private String title;

    @JsonProperty("CJTitle")
    @DatabaseField
    private String cjTitle;

    @JsonProperty("Image")
    @DatabaseField
    private String image;

    @JsonProperty("CJImage")
    @DatabaseField
    private String cjImage;

    /**
     * Both call-to-action values are plain strings, and this class does not choose between the
     * plain and CJ variants.
     */
    @JsonProperty("Cta")
    @DatabaseField
    private String cTA;

    @JsonProperty("CJCta")
    @DatabaseField
    private String cjCTA;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCjTitle() {
        return cjTitle;
    }

    public void setCjTitle(String cjTitle) {
        this.cjTitle = cjTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCjImage() {
        return cjImage;
    }

    public void setCjImage(String cjImage) {
        this.cjImage = cjImage;
    }

    public String getCTA() {
        return cTA;
    }

    public void setCTA(String cTA) {
        this.cTA = cTA;
    }

    public String getCjCTA() {
        return cjCTA;
    }

    public void setCjCTA(String cjCTA) {
        this.cjCTA = cjCTA;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, HeroBanner.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, HeroBanner.class);
    }
}
