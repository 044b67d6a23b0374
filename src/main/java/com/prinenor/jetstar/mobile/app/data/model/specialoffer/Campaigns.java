/*
 * Root of the special-offer feed. It holds the name given under the Default key and the list of
 * campaigns, and stores itself as a row of the campaigns table. It links each campaign back to
 * itself before inserting them.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "campaigns")
public class Campaigns extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    @JsonProperty("Default")
    private String defaultName;

    /**
     * maxEagerLevel 3 lets eager loading continue from campaigns into their offers instead of
     * stopping after one level.
     */
    @JsonProperty("Campaigns")
    @ForeignCollectionField(eager = true, maxEagerLevel = 3)
    private Collection<Campaign> campaigns = null;

    public String getDefault() {
        return defaultName;
    }

    public void setDefault(String defaultName) {
        this.defaultName = defaultName;
    }

    public Collection<Campaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(Collection<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public void create() {
        // Parent first, so each campaign's foreign column can take this row's generated id.
        JsrDb.createEntity(this, Campaigns.class);

        if (campaigns != null) {
            for (Campaign campaign : campaigns) {
                campaign.setCampaigns(this);
            }
            JsrDb.createEntities(campaigns);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Campaigns.class);
        JsrDb.deleteEntities(campaigns);
    }
}
