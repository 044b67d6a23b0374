/*
 * Models a fare as a tree persisted with ORMLite: a fare row can own per-passenger fares and
 * nested sub-fares, and each fare points back to its parent fare, journey or segment. create()
 * inserts this fare, then sets each child's back-reference and inserts the children; delete()
 * removes the children and then this row. The parent links have setters only, so the owner of a
 * fare must set them before create() for the row to be found again.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "fare")
public class Fare extends DbEntity {

    public static final String CLASS_FLEXI_BIZ = "Flexi-Biz";
    private static final long serialVersionUID = 1L;
    @DatabaseField(generatedId = true)
    private int id;
    @JsonProperty("Class")
    @DatabaseField
    private String classType;
    @DatabaseField
    private boolean isSumOfSector;
    @DatabaseField
    private String fareKey;
    @DatabaseField
    private String productClass;
    @DatabaseField
    private String saleType;
    /**
     * These eager collections use ORMLite's default eager depth, so unlike Booking's collections
     * they are not followed deep. Sub-fares of sub-fares may come back as lazy collections.
     */
    @ForeignCollectionField(eager = true)
    private Collection<PaxFare> paxFares;
    @ForeignCollectionField(eager = true)
    private Collection<Fare> subFares;
    /**
     * Parent link for a sub-fare. It is the foreign field the subFares collection is matched on
     * when a fare is read.
     */
    @DatabaseField(foreign = true)
    private Fare fare;
    @DatabaseField(foreign = true)
    private Journey journey;
    @DatabaseField(foreign = true)
    private Segment segment;

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isSumOfSector() {
        return isSumOfSector;
    }

    public void setIsSumOfSector(boolean isSumOfSector) {
        this.isSumOfSector = isSumOfSector;
    }

    public String getFareKey() {
        return fareKey;
    }

    public void setFareKey(String fareKey) {
        this.fareKey = fareKey;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Collection<PaxFare> getPaxFares() {
        return paxFares;
    }

    public void setPaxFares(Collection<PaxFare> paxFares) {
        this.paxFares = paxFares;
    }

    public Collection<Fare> getSubFares() {
        return subFares;
    }

    public void setSubFares(Collection<Fare> subFares) {
        this.subFares = subFares;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Fare.class);

        if (paxFares != null) {
            // The back-reference is set before the insert so each pax fare row stores this fare's
            // generated id, which exists only after the insert above.
            for (PaxFare paxFare : paxFares) paxFare.setFare(this);

            JsrDb.createEntities(paxFares);
        }

        if (subFares != null) {
            for (Fare subFare : subFares) subFare.setFare(this);

            JsrDb.createEntities(subFares);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntities(paxFares);
        JsrDb.deleteEntities(subFares);
        JsrDb.deleteEntity(this, Fare.class);
    }
}
