package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The infant fare of a journey. Stored with the journey; its amounts are not read by the app
 * (infant costs come from the pax fares), so no fields are mapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "infant_fare")
public class InfantFare extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @Override
    public void create() {
        JsrDb.createEntity(this, InfantFare.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, InfantFare.class);
    }
}
