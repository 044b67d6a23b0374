/*
 * Models one special-offer campaign read from JSON and stored in the campaign table. It owns a
 * legal section, a hero banner and a collection of SpecialOffer rows, and belongs to a Campaigns
 * parent. isDuringEarlyAccessTime checks the current clock against an early-access window whose
 * bounds may each be absent. create inserts the campaign before its legal section and offers, and
 * delete removes the campaign along with its legal section, hero banner and offers.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Optional;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "campaign")
public class Campaign extends DbEntity {
    /**
     * Matches the column ORMLite derives from the name field, which sets no columnName of its own.
     */
    public static final String COLUMN_CAMPAIGN_NAME = "name";
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    @JsonProperty("Name")
    private String name;

    /**
     * Nullable bound parsed by CustomDateTimeLongDeserializer and compared with
     * System.currentTimeMillis. If either bound is null, isDuringEarlyAccessTime and
     * isEarlyAccessDatesPresent both return false.
     */
    @JsonProperty("CJEarlyAccessEndDate")
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    private Long cjEarlyAccessEndDate;

    @JsonProperty("CJEarlyAccessStartDate")
    @DatabaseField
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    private Long cjEarlyAccessStartDate;

    /**
     * foreignAutoRefresh makes ORMLite load the full legal section whenever a campaign is read,
     * not just its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @JsonProperty("LegalSection")
    private LegalSection legalSection;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    @JsonProperty("HeroBanner")
    private HeroBanner heroBanner;

    /**
     * Eager, so offers are filled when a campaign is read. The Campaigns parent raises
     * maxEagerLevel to 3 so that this nested collection is still loaded from there.
     */
    @JsonProperty("Offers")
    @ForeignCollectionField(eager = true)
    private Collection<SpecialOffer> offers = null;

    @DatabaseField(foreign = true)
    private Campaigns campaigns;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only when both bounds exist and the current time lies between them, inclusive. With
     * start 1000 and end 2000, a clock of 2000 gives true and 2001 gives false. A start later than
     * the end never matches.
     */
    public boolean isDuringEarlyAccessTime() {
        Optional<Long> startDate = getCjEarlyAccessStartDate();
        Optional<Long> endDate = getCjEarlyAccessEndDate();
        if (startDate.isPresent() && endDate.isPresent()) {
            long currentTime = System.currentTimeMillis();
            return (startDate.get() <= currentTime) && (currentTime <= endDate.get());
        }
        return false;
    }

    public boolean isEarlyAccessDatesPresent() {
        return getCjEarlyAccessStartDate().isPresent() && getCjEarlyAccessEndDate().isPresent();
    }

    public Optional<Long> getCjEarlyAccessStartDate() {
        return Optional.fromNullable(cjEarlyAccessStartDate);
    }

    public void setCjEarlyAccessStartDate(Long cjEarlyAccessStartDate) {
        this.cjEarlyAccessStartDate = cjEarlyAccessStartDate;
    }

    public Optional<Long> getCjEarlyAccessEndDate() {
        return Optional.fromNullable(cjEarlyAccessEndDate);
    }

    public void setCjEarlyAccessEndDate(Long cjEarlyAccessEndDate) {
        this.cjEarlyAccessEndDate = cjEarlyAccessEndDate;
    }

    public LegalSection getLegalSection() {
        return legalSection;
    }

    public void setLegalSection(LegalSection legalSection) {
        this.legalSection = legalSection;
    }

    public HeroBanner getHeroBanner() {
        return heroBanner;
    }

    public void setHeroBanner(HeroBanner heroBanner) {
        this.heroBanner = heroBanner;
    }

    public Collection<SpecialOffer> getOffers() {
        return offers;
    }

    public void setOffers(Collection<SpecialOffer> offers) {
        this.offers = offers;
    }

    public Campaigns getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(Campaigns campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public void create() {
        // The campaign row goes first so its generated id exists when each offer's campaign
        // back-reference is written.
        JsrDb.createEntity(this, Campaign.class);
        JsrDb.createEntity(legalSection);
        if (offers != null) {
            for (SpecialOffer specialOffer : offers)
                specialOffer.setCampaign(this);
            JsrDb.createEntities(offers);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Campaign.class);
        JsrDb.deleteEntity(legalSection);
        JsrDb.deleteEntity(heroBanner);
        JsrDb.deleteEntities(offers);
    }

    @Override
    public String toString() {
        return name;
    }
}
