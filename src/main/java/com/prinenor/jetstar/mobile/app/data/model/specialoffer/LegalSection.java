/*
 * Groups the top and bottom legal text blocks of an offer, filled from the JSON arrays Top and
 * Bottom. Create writes the section row first, then points every child at this section and writes
 * each collection in bulk. Delete removes the section row and then both child collections.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "legal_section")
public class LegalSection extends DbEntity {

    @SuppressWarnings("unused")
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Read from the JSON array Top, or filled by ORMLite from legal_top rows whose legalSection
     * refers to this section.
     */
    @JsonProperty("Top")
    @ForeignCollectionField
    private Collection<LegalTop> topLegals;

    @JsonProperty("Bottom")
    @ForeignCollectionField
    private Collection<LegalBottom> bottomLegals;

    public Collection<LegalTop> getTopLegals() {
        return topLegals;
    }

    public void setTopLegals(Collection<LegalTop> topLegals) {
        this.topLegals = topLegals;
    }

    public Collection<LegalBottom> getBottomLegals() {
        return bottomLegals;
    }

    public void setBottomLegals(Collection<LegalBottom> bottomLegals) {
        this.bottomLegals = bottomLegals;
    }

    @Override
    public void create() {
        // The section is written before its children because ORMLite stores each child's foreign
        // legalSection as this section's id.
        JsrDb.createEntity(this, LegalSection.class);

        if (topLegals != null) {
            for (LegalTop legalTop : topLegals) {
                legalTop.setLegalSection(this);
            }
            // When a collection is null, both the linking and the writing are skipped for it.
            JsrDb.createEntities(topLegals);
        }

        if (bottomLegals != null) {
            for (LegalBottom legalBottom : bottomLegals) {
                legalBottom.setLegalSection(this);
            }
            JsrDb.createEntities(bottomLegals);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, LegalSection.class);
        JsrDb.deleteEntities(topLegals);
        JsrDb.deleteEntities(bottomLegals);
    }

}
