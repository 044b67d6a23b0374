/*
 * Records one purchasable upsell item (provider code, amount and display amount, currency, weight
 * and available quantity) as an ORMLite row. It holds no links of its own. UpsellOption refers to
 * it through an auto-created foreign field, so creating an option inserts its item, and
 * UpsellOption.delete() removes it. create() and delete() each pass this object and its class to
 * JsrDb to write or remove this single row.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "upsell_item")
public class UpsellItem extends DbEntity {

    private static final long serialVersionUID = 1L;

    public UpsellItem() {}

    /**
     * Generated on insert; while it is unset, an owning UpsellOption's auto-create inserts this
     * item.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String providerCode;

    /**
     * Both prices are stored as double, and this class keeps no rule relating amount to
     * displayAmount.
     */
    @DatabaseField
    private double amount;

    @DatabaseField
    private double displayAmount;

    @DatabaseField
    private String currencyCode;

    @DatabaseField
    private int weight;

    @DatabaseField
    private int availableQuantity;


    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(double displayAmount) {
        this.displayAmount = displayAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void create() {
        JsrDb.createEntity(this, UpsellItem.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this, UpsellItem.class);
    }
}
