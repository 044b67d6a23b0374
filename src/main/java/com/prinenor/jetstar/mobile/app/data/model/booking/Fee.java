/*
 * Maps one fee to a fee table row holding only a generated id and an amount; it has no column
 * linking it to an owner. create() and delete() pass it to JsrDb with Fee.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The fee charged for one SSR.
 */
@DatabaseTable(tableName = "fee")
public class Fee extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Primitive double, so a fee missing from the input reads as 0.
     */
    @DatabaseField
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Fee.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Fee.class);
    }
}
