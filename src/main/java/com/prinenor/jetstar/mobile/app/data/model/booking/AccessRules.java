/*
 * Stores three booleans for a booking as one ORMLite row with a generated id, and saves or removes
 * that row through JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "access_rules")
public class AccessRules extends DbEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The database generates it on create, so it is 0 on an instance that has not been saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Each flag is a primitive, so it reads false until set.
     */
    @DatabaseField
    private boolean priceSummary;

    @DatabaseField
    private boolean changeFlight;

    @DatabaseField
    private boolean resendItinerary;

    public boolean isPriceSummary() {
        return priceSummary;
    }

    public void setPriceSummary(final boolean priceSummary) {
        this.priceSummary = priceSummary;
    }

    public boolean isChangeFlight() {
        return changeFlight;
    }

    public void setChangeFlight(final boolean changeFlight) {
        this.changeFlight = changeFlight;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, AccessRules.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, AccessRules.class);
    }

    public boolean isResendItinerary() {
        return resendItinerary;
    }

    public void setResendItinerary(boolean resendItinerary) {
        this.resendItinerary = resendItinerary;
    }
}
