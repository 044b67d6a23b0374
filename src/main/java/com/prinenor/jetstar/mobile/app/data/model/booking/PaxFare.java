/*
 * Stores one passenger type's price breakdown for a Fare in the pax_fare table: a currency, fare,
 * fee, surcharge, tax and total amount, plus a fare key. Each row points to its Fare through a
 * foreign column set by setFare, and create and delete pass the object and its class to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pax_fare")
public class PaxFare extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String paxType;

    @DatabaseField
    private String currencyCode;

    /**
     * Amounts are plain doubles in the unit of currencyCode, and nothing in this class rounds
     * them.
     */
    @DatabaseField
    private double fareAmount;

    @DatabaseField
    private double feeAmount;

    @DatabaseField
    private double surchargeAmount;

    @DatabaseField
    private double taxAmount;

    /**
     * Stored as received; no method here derives it from the fare, fee, surcharge and tax amounts.
     */
    @DatabaseField
    private double totalAmount;

    @DatabaseField
    private String fareKey;

    /**
     * Written to the table as the Fare's id; setFare is the only accessor this class offers for
     * it.
     */
    @DatabaseField(foreign = true)
    private Fare fare;

    public PaxFare() {
    }

    public String getPaxType() {
        return paxType;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getFareKey() {
        return fareKey;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public double getFareAmount() {
        return fareAmount;
    }

    public void setFareAmount(double fareAmount) {
        this.fareAmount = fareAmount;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double fee) {
        this.feeAmount = fee;
    }

    public double getSurchargeAmount() {
        return surchargeAmount;
    }

    public void setSurchargeAmount(double surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Call before create so the inserted row carries the Fare's id.
     */
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public void create() {
        JsrDb.createEntity(this, PaxFare.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, PaxFare.class);
    }
}
