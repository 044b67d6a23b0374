package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * The airports of one country, as read from the bundled airport files or the content service.
 * The content id is the primary key, so a fetched entry replaces the stored one with that id.
 * JSON names are the content service's camelCase field names (AirportLocationsContentQuery).
 */
@DatabaseTable(tableName = "airport_locations_content")
public class AirportLocationsContent extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    @JsonProperty("_id")
    private String id;

    @DatabaseField
    @JsonProperty("countryCode")
    private String countryCode;

    @ForeignCollectionField(eager = true)
    @JsonProperty("airports")
    private Collection<Airport> airports;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Collection<Airport> getAirports() {
        return airports;
    }

    public void setAirports(Collection<Airport> airports) {
        this.airports = airports;
    }

    @Override
    public void create() {
        // The content row goes first; each airport then gets its back-reference so the foreign
        // key is written with it.
        JsrDb.createEntity(this, AirportLocationsContent.class);

        if (airports != null) {
            for (Airport airport : airports) {
                airport.setAirportLocationsContent(this);
            }

            JsrDb.createEntities(airports);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntities(airports);
        JsrDb.deleteEntity(this, AirportLocationsContent.class);
    }
}
