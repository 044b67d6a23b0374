/*
 * Wraps the list of campaign banners under the JSON key CampaignBanners. It stores the list as a
 * parent row whose child banners point back to it.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName="campaign_banners")
public class CampaignBanners extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("CampaignBanners")
    @ForeignCollectionField(eager=true)
    private Collection<CampaignBanner> campaignBanners = null;

    public Collection<CampaignBanner> getCampaignBanners() {
        return campaignBanners;
    }

    @Override
    public void create() {
        // Inserted first so the generated id is available when each banner's back-reference is
        // saved. A null list inserts only this row.
        JsrDb.createEntity(this, CampaignBanners.class);

        if (campaignBanners != null) {
            for (CampaignBanner campaignBanner : campaignBanners) {
                campaignBanner.setCampaignBanners(this);
            }
            JsrDb.createEntities(campaignBanners);
        }
    }

    @Override
    public void delete() {
        // The wrapper row is removed before its banners, the reverse of the insert order used in
        // create.
        JsrDb.deleteEntity(this, CampaignBanners.class);
        JsrDb.deleteEntities(campaignBanners);
    }
}
