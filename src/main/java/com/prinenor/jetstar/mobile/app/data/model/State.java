package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A state of a country's location content. The table is created and dropped with the airport
 * tables; no state data is read by the app.
 */
@DatabaseTable(tableName = "state")
public class State extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(foreign = true)
    private AirportLocationsContent airportLocationsContent;

    @Override
    public void create() {
        JsrDb.createEntity(this, State.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, State.class);
    }
}
