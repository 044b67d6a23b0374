/*
 * Holds one bottom legal text block of a special offer, read from JSON keys Order, Html and Cta
 * and stored as a row of legal_bottom. Its legalSection field links the row to its parent
 * LegalSection, which sets that field before writing its children. Create and delete each act on
 * this one row through JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "legal_bottom")
public class LegalBottom extends DbEntity implements LegalText {

    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("Order")
    @DatabaseField
    private Integer order;

    @JsonProperty("Html")
    @DatabaseField
    private String html;

    @JsonProperty("Cta")
    @DatabaseField
    private String cTA;

    /**
     * Stored as a reference to the parent section's row. It stays null after JSON parsing until
     * LegalSection.create sets it.
     */
    @DatabaseField(foreign = true)
    private LegalSection legalSection;

    @Override
    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public String getHtml() {
        return html;
    }

    /**
     * There is no separate CJHtml value here, so the plain html is returned.
     */
    @Override
    public String getCjHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public String getCTA() {
        return cTA;
    }

    public void setCTA(String cTA) {
        this.cTA = cTA;
    }

    public LegalSection getLegalSection() {
        return legalSection;
    }

    public void setLegalSection(LegalSection legalSection) {
        this.legalSection = legalSection;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, LegalBottom.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, LegalBottom.class);
    }
}
