/*
 * Links one UpsellItem to its UpsellOptionGroup together with an upsell type, stored as an ORMLite
 * row. UpsellOptionGroup.create() sets the group back-reference and then writes the options, and
 * creating an option also creates its item through auto-create. delete() removes the item before
 * the option row.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "upsell_option")
public class UpsellOption extends DbEntity {

    /**
     * Candidate values for upsellType; the setter accepts any string and does not check it against
     * them.
     */
    public static final String MANAGE = "Manage";
    public static final String SELL = "Sell";
    public static final String UPSELL = "Upsell";

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Auto-refresh loads the item's fields whenever this option is read, so getUpsellItem()
     * returns a filled object.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private UpsellItem upsellItem;

    @DatabaseField(foreign = true)
    private UpsellOptionGroup upsellOptionGroup;

    @DatabaseField
    private String upsellType;

    public UpsellOption() {

    }

    public String getUpsellType() {
        return upsellType;
    }

    public void setUpsellType(String upsellType) {
        this.upsellType = upsellType;
    }

    public UpsellItem getUpsellItem() {
        return upsellItem;
    }

    public void setUpsellItem(UpsellItem upsellItem) {
        this.upsellItem = upsellItem;
    }

    public UpsellOptionGroup getUpsellOptionGroup() {
        return upsellOptionGroup;
    }

    public void setUpsellOptionGroup(UpsellOptionGroup upsellOptionGroup) {
        this.upsellOptionGroup = upsellOptionGroup;
    }

    @SuppressWarnings("unchecked")
    public void create() {
        JsrDb.createEntity(this, UpsellOption.class);
    }

    public void delete() {
        JsrDb.deleteEntity(this.upsellItem);
        JsrDb.deleteEntity(this, UpsellOption.class);
    }
}
