/*
 * Groups next-best offers for one region and persists them as a parent row whose child rows point
 * back to it. It hands the offers out sorted by prioprity.
 */
package com.prinenor.jetstar.mobile.app.data.model.boxever;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@DatabaseTable(tableName = "boxever_offer_collection")
public class BoxeverOfferCollection extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("region")
    @DatabaseField
    private String region;

    /**
     * Eager foreign collection, so ORMLite loads every child offer when a collection row is read.
     * When Jackson builds the object, it is the collection Jackson created, or null if the key is
     * absent.
     */
    @ForeignCollectionField(eager = true)
    private Collection<BoxeverNextBestOffer> boxeverNextBestOffers;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Collection<BoxeverNextBestOffer> getBoxeverNextBestOffers() {
        return boxeverNextBestOffers;
    }

    public void setBoxeverNextBestOffers(Collection<BoxeverNextBestOffer> boxeverNextBestOffers) {
        this.boxeverNextBestOffers = boxeverNextBestOffers;
    }

    /**
     * Copies into a new list before sorting, so the stored collection is never reordered. A null
     * collection yields an empty list.
     */
    public List<BoxeverNextBestOffer> getBoxeverNextBestOffersByPriority() {
        LinkedList<BoxeverNextBestOffer> ordered = new LinkedList<>();
        if (boxeverNextBestOffers != null)
            ordered.addAll(boxeverNextBestOffers);
        Collections.sort(ordered);
        return ordered;
    }

    @Override
    public void create() {
        // The parent is inserted first so its generated id exists before each child's foreign
        // column is set from it.
        JsrDb.createEntity(this, BoxeverOfferCollection.class);
        if (boxeverNextBestOffers != null) {
            for (BoxeverNextBestOffer boxeverNextBestOffer : boxeverNextBestOffers)
                boxeverNextBestOffer.setBoxeverOfferCollection(this);
            JsrDb.createEntities(boxeverNextBestOffers);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntities(boxeverNextBestOffers);
        JsrDb.deleteEntity(this, BoxeverOfferCollection.class);
    }
}
