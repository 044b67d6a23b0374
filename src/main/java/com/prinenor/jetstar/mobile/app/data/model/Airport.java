package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One airport of a country's location content. The key is the airport code; coordinates are kept
 * as the strings the content service sends, and the UTC offset is in minutes. JSON names are the
 * content service's camelCase field names (see AirportLocationsContentQuery.fieldsToReturn).
 */
@DatabaseTable(tableName = "airport")
public class Airport extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    @JsonIgnore
    private int id;

    @DatabaseField
    @JsonProperty("key")
    private String key;

    @DatabaseField
    @JsonProperty("name")
    private String name;

    @DatabaseField
    @JsonProperty("lat")
    private String latitude;

    @DatabaseField
    @JsonProperty("long")
    private String longitude;

    @DatabaseField
    @JsonProperty("utcOffset")
    private int utcOffset;

    /**
     * Keys of the airports reachable from this one, stored as one serialized blob.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonProperty("routes")
    private String[] routes;

    /**
     * Refreshed on read, so the country code is available on an airport queried on its own.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    @JsonIgnore
    private AirportLocationsContent airportLocationsContent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(int utcOffset) {
        this.utcOffset = utcOffset;
    }

    public String[] getRoutes() {
        return routes;
    }

    public void setRoutes(String[] routes) {
        this.routes = routes;
    }

    @JsonIgnore
    public AirportLocationsContent getAirportLocationsContent() {
        return airportLocationsContent;
    }

    @JsonIgnore
    public void setAirportLocationsContent(AirportLocationsContent airportLocationsContent) {
        this.airportLocationsContent = airportLocationsContent;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Airport.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Airport.class);
    }

    /**
     * Two airports are the same when their keys match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Airport)) {
            return false;
        }
        Airport other = (Airport) o;
        return key != null ? key.equals(other.key) : other.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
