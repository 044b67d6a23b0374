/*
 * Holds one top legal text block of a special offer, parsed from JSON keys Order, Html, CJHtml and
 * Cta and stored in legal_top. Unlike LegalBottom, it keeps a separate CJHtml value. The
 * legalSection field ties it to the parent LegalSection, which sets that link before writing it.
 * Create and delete touch only this row.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "legal_top")
public class LegalTop extends DbEntity implements LegalText {

    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("Order")
    @DatabaseField
    private Integer order;

    @JsonProperty("Html")
    @DatabaseField
    private String html;

    /**
     * Returned by getCjHtml. It stays null when the JSON has no CJHtml key, and there is no
     * fallback to html.
     */
    @JsonProperty("CJHtml")
    @DatabaseField
    private String cjHtml;

    @JsonProperty("Cta")
    @DatabaseField
    private String cTA;

    /**
     * Null after JSON parsing. LegalSection.create sets it so that the stored row points at its
     * section.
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

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public String getCjHtml() {
        return cjHtml;
    }

    public void setCjHtml(String cjHtml) {
        this.cjHtml = cjHtml;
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
        JsrDb.createEntity(this, LegalTop.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, LegalTop.class);
    }
}
