/*
 * Holds one SSR entry read from JSON (code, data, display name, group, fee key and boarding-pass
 * flag) and persists it as an ORMLite row under a SegmentPaxSsr. The owning SegmentPaxSsr sets the
 * back-reference before calling create(). create() writes only this row, and the linked Fee is
 * inserted by ORMLite's foreign auto-create rather than by this method. delete() removes the Fee
 * through JsrDb before removing this row.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ssr")
public class Ssr extends DbEntity {

    public Ssr() {

    }

    private static final long serialVersionUID = 1L;

    @JsonProperty("SSRPaxFeeKey")
    @DatabaseField
    private String ssrPaxFeeKey;

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("SSRCode")
    @DatabaseField
    private String ssrCode;

    @JsonProperty("SSRData")
    @DatabaseField
    private String ssrData;

    /**
     * With auto-create, creating this Ssr also inserts the Fee if it has no id yet; auto-refresh
     * loads the Fee's fields whenever this Ssr is read.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Fee fee;

    /**
     * Not annotated for JSON; SegmentPaxSsr.create() fills it before this row is written, so the
     * stored column holds the owner's id.
     */
    @DatabaseField(foreign = true)
    private SegmentPaxSsr segmentPaxSsr;

    @JsonProperty("DisplayName")
    @DatabaseField
    private String displayName;

    @JsonProperty("SSRGroup")
    @DatabaseField
    private String ssrGroup;

    public String getSsrPaxFeeKey() {
        return ssrPaxFeeKey;
    }

    public void setSsrPaxFeeKey(String ssrPaxFeeKey) {
        this.ssrPaxFeeKey = ssrPaxFeeKey;
    }

    public String getSsrCode() {
        return ssrCode;
    }

    public void setSsrCode(String ssrCode) {
        this.ssrCode = ssrCode;
    }

    public String getSsrData() {
        return ssrData;
    }

    public void setSsrData(String ssrData) {
        this.ssrData = ssrData;
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public void setSegmentPaxSsr(SegmentPaxSsr segmentPaxSsr) {
        this.segmentPaxSsr = segmentPaxSsr;
    }

    public SegmentPaxSsr getSegmentPaxSsr() {
        return segmentPaxSsr;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSsrGroup(String ssrGroup) {
        this.ssrGroup = ssrGroup;
    }

    public String getSsrGroup() {
        return ssrGroup;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Ssr.class);
    }

    @Override
    public void delete() {
        // Deleting the Fee here matches its auto-creation, so removing an Ssr does not leave its
        // Fee row behind.
        JsrDb.deleteEntity(this.fee);
        JsrDb.deleteEntity(this, Ssr.class);
    }


    /**
     * Defaults to true, so a JSON object without "DisplayOnBoardingPass" keeps the flag on.
     */
    @JsonProperty("DisplayOnBoardingPass")
    @DatabaseField
    private boolean displayOnBoardingPass = true;

    public boolean isDisplayOnBoardingPass() {
        return displayOnBoardingPass;
    }

    public void setDisplayOnBoardingPass(boolean displayOnBoardingPass) {
        this.displayOnBoardingPass = displayOnBoardingPass;
    }

}
