/*
 * Stores a checked-baggage entry for a passenger, holding its type, weight, weightType and flight
 * number, in an ORMLite row with a generated id. The owning passenger is linked only through
 * setPassenger, which must run before create() for the row to carry the passenger's id.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "checked_baggage")
public class CheckedBaggage extends DbEntity {

    private static final long serialVersionUID = 1L;
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String baggageType;
    @DatabaseField
    private int weight;
    @DatabaseField
    private int weightType;
    @DatabaseField
    private String flightNumber;
    /**
     * Only the passenger's id is written to this column. Without foreignAutoRefresh, a loaded
     * baggage holds a Passenger with just its id set, and there is no getter for it.
     */
    @DatabaseField(foreign = true)
    private Passenger passenger;

    public String getBaggageType() {
        return baggageType;
    }

    public void setBaggageType(String baggageType) {
        this.baggageType = baggageType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightType() {
        return weightType;
    }

    public void setWeightType(int weightType) {
        this.weightType = weightType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, CheckedBaggage.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, CheckedBaggage.class);
    }
}
