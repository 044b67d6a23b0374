/*
 * Stores a travel alert as a row of travel_alert keyed by alertKey, with a name, content, a link,
 * two UTC dates and a read flag. Jackson fills it from the alert feed; alertSlug is bound from
 * JSON only and has no column. Before saving, create() looks up the stored row with the same key
 * so the read flag survives re-imports. compareTo orders alerts newest first.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

/**
 * This class represents a travel alert
 */
@DatabaseTable(tableName = "travel_alert")
public class TravelAlert extends DbEntity implements Comparable<TravelAlert> {

    private static final long serialVersionUID = 1L;

    /**
     * The alert key
     */
    @JsonProperty("AlertKey")
    @DatabaseField(id = true)
    private String alertKey;
    /**
     * This is the alert name
     */
    @JsonProperty("Alert")
    @DatabaseField
    private String alert;
    /**
     * This is the detail content of the alert
     */
    @JsonProperty("Content")
    @DatabaseField
    private String content;
    /**
     * This is the posting UTC date
     */
    @JsonProperty("dateUtc")
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long dateUtc;
    /**
     * This is the UTC date if the posting updated
     */
    @JsonProperty("lastUpdatedUtc")
    @JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
    @DatabaseField
    private Long lastUpdatedUtc;
    /**
     * The link of the alert
     */
    @JsonProperty("Link")
    @DatabaseField
    private String link;

    /**
     * slug
     */
    @JsonProperty("AlertSlug")
    private String alertSlug;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDateUtc() {
        return dateUtc;
    }

    public void setDateUtc(Long dateUtc) {
        this.dateUtc = dateUtc;
    }

    public Long getLastUpdatedUtc() {
        return lastUpdatedUtc;
    }

    public void setLastUpdatedUtc(Long lastUpdatedUtc) {
        this.lastUpdatedUtc = lastUpdatedUtc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAlertKey() {
        return alertKey;
    }

    public void setAlertKey(String alertKey) {
        this.alertKey = alertKey;
    }

    /**
     * A local read flag with no JsonProperty. When a row with the same key exists, create()
     * overwrites it from that row or resets it, so a value set by the caller before create() is
     * kept only when no row exists yet.
     */
    @DatabaseField
    public boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public void create() {
        try {

            // If getDao or queryForId throws SQLException, control jumps to the catch, and the
            // alert is then not saved at all.
            Dao<TravelAlert, String> dao = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(TravelAlert.class);

            TravelAlert toGetOld = dao.queryForId(this.getAlertKey());
            if (toGetOld != null) {

                Long lastUpdatedWebApi = this.getLastUpdatedUtc();
                Long lastupdatedOld = toGetOld.getLastUpdatedUtc();

                // Resets read when the incoming time is newer or the stored time was missing. For
                // stored 100 and incoming 150, read becomes false; for incoming 100, 90 or null,
                // the stored read value is copied.
                if ((lastupdatedOld == null && lastUpdatedWebApi != null)
                        || (lastupdatedOld != null && lastUpdatedWebApi != null && lastUpdatedWebApi > lastupdatedOld)) {
                    // same alertKey but the alert was updated since it was stored:
                    // in that case we assume the alert is new, so 'Read' should be false
                    this.setRead(false);
                } else {
                    // do not lose read state
                    this.setRead(toGetOld.isRead());
                }
            }

            // Runs whether or not an older row existed; what happens to that row is up to
            // JsrDb.createEntity.
            JsrDb.createEntity(this, TravelAlert.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, TravelAlert.class);
    }

    public String getAlertSlug() {
        return alertSlug;
    }

    public void setAlertSlug(String alertSlug) {
        this.alertSlug = alertSlug;
    }

    /**
     * Sorts by lastUpdatedUtc, falling back to dateUtc, in descending order, because the
     * argument's value is compared against this one. With A updated at 200 and B having only
     * dateUtc 300, B comes first. An alert with both dates null makes this throw
     * NullPointerException.
     */
    @Override
    public int compareTo(TravelAlert travelAlert) {
        Long o1_v = this.getLastUpdatedUtc() == null ? this.getDateUtc() : this.getLastUpdatedUtc();
        Long o2_v = travelAlert.getLastUpdatedUtc() == null ? travelAlert.getDateUtc() : travelAlert.getLastUpdatedUtc();
        return o2_v.compareTo(o1_v);
    }
}
