/*
 * Holds one price display entry, parsed from JSON keys PriceTextPrefix, PriceLine, Currency and
 * LegalIndicator and stored as a row of price_point. It has no link to another entity. Create and
 * delete each write or remove only this row through JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "price_point")
public class PricePoint extends DbEntity {

    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("PriceTextPrefix")
    @DatabaseField
    private String priceTextPrefix;

    /**
     * A boxed Float, so an entry with no PriceLine key stays null rather than 0. Callers must
     * check for null before unboxing.
     */
    @JsonProperty("PriceLine")
    @DatabaseField
    private Float priceLine;

    @JsonProperty("Currency")
    @DatabaseField
    private String currency;

    /**
     * Also boxed, so null, true and false are three distinct states in both the JSON and the
     * stored column.
     */
    @JsonProperty("LegalIndicator")
    @DatabaseField
    private Boolean legalIndicator;

    public String getPriceTextPrefix() {
        return priceTextPrefix;
    }

    public void setPriceTextPrefix(String priceTextPrefix) {
        this.priceTextPrefix = priceTextPrefix;
    }

    public Float getPriceLine() {
        return priceLine;
    }

    public void setPriceLine(Float priceLine) {
        this.priceLine = priceLine;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getLegalIndicator() {
        return legalIndicator;
    }

    public void setLegalIndicator(Boolean legalIndicator) {
        this.legalIndicator = legalIndicator;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, PricePoint.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, PricePoint.class);
    }
}
