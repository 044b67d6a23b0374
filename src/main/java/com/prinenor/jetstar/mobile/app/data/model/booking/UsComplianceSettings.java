/*
 * Holds three flags read from JSON that say which passenger details are required, stores them as
 * an ORMLite row, and derives from them whether a prompt is needed. There are no setters, so the
 * values are set only through the annotated private fields.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "us_compliance_settings")
public class UsComplianceSettings extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("IsNameRequired")
    @DatabaseField
    private boolean isNameRequired;

    @JsonProperty("IsGenderRequired")
    @DatabaseField
    private boolean isGenderRequired;

    @JsonProperty("IsDobRequired")
    @DatabaseField
    private boolean isDobRequired;

    public boolean isNameRequired() {
        return isNameRequired;
    }

    public boolean isGenderRequired() {
        return isGenderRequired;
    }

    public boolean isDobRequired() {
        return isDobRequired;
    }

    /**
     * True when any one flag is set: name false, gender true and dob false gives true, while all
     * three false gives false.
     */
    public boolean isPopUpRequired() {
        return (isNameRequired || isGenderRequired || isDobRequired);
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, UsComplianceSettings.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, UsComplianceSettings.class);
    }
}
