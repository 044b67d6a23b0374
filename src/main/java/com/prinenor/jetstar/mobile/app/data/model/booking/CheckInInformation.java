/*
 * Stores a check-in status code and two passenger counts as one ORMLite row with a generated id.
 * create() and delete() insert or remove that row alone, with no links to other tables.
 */
package com.prinenor.jetstar.mobile.app.data.model.booking;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "check_in_information")
public class CheckInInformation extends DbEntity {

    private static final long serialVersionUID = 1L;
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as a raw int; no mapping of its values is defined here.
     */
    @DatabaseField
    private int checkInStatus;
    /**
     * Both counts are stored as given; nothing here checks that checkedInTotalPax stays within
     * totalPax.
     */
    @DatabaseField
    private int totalPax;
    @DatabaseField
    private int checkedInTotalPax;

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getTotalPax() {
        return totalPax;
    }

    public void setTotalPax(int totalPax) {
        this.totalPax = totalPax;
    }

    public int getCheckedInTotalPax() {
        return checkedInTotalPax;
    }

    public void setCheckedInTotalPax(int checkedInTotalPax) {
        this.checkedInTotalPax = checkedInTotalPax;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, CheckInInformation.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, CheckInInformation.class);
    }
}
