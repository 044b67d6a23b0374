/*
 * Groups the upsell options of one kind for a Journey and persists them as an ORMLite parent row
 * with an eager collection of UpsellOption children. create() writes this row, points each option
 * back at it and then writes the options, whose items are auto-created in turn. delete() removes
 * the options, each taking its item with it, and then this row. hasExistingItem is a stored flag
 * with no logic here.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "upsell_option_group")
public class UpsellOptionGroup extends DbEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Group codes; groupKey is a free string and this class never compares it with them.
     */
    public static String ENTERTAINMENT = "IFE";
    public static String MEALS = "MEA";
    public static String BAGGAGE = "BAG";
    public static String SEATS = "SEA";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String groupKey;

    @ForeignCollectionField(eager = true)
    private Collection<UpsellOption> options;

    @DatabaseField
    private boolean hasExistingItem;

    @DatabaseField(foreign = true)
    private Journey journey;

    public UpsellOptionGroup() {

    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public Collection<UpsellOption> getOptions() {
        return options;
    }

    public void setOptions(Collection<UpsellOption> options) {
        this.options = options;
    }

    public Journey getJourney() {
        return journey;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    @SuppressWarnings("unchecked")
    public void create() {
        JsrDb.createEntity(this, UpsellOptionGroup.class);

        if (this.options != null) {
            for (UpsellOption option : options) {
                // Each option needs this back-reference before createEntities so its foreign
                // column points at the group row written just above; when options is null only the
                // group row is written.
                option.setUpsellOptionGroup(this);
            }
            JsrDb.createEntities(options);
        }
    }

    public void delete() {
        JsrDb.deleteEntities(options);
        JsrDb.deleteEntity(this, UpsellOptionGroup.class);
    }

    public boolean isHasExistingItem() {
        return hasExistingItem;
    }

    public void setHasExistingItem(boolean hasExistingItem) {
        this.hasExistingItem = hasExistingItem;
    }
}
