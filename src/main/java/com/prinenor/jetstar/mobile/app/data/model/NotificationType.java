/*
 * Stores a notification type as a row of notification_type, with an id, a code, a name and a push
 * flag, and lists named int constants for the kinds of notification. create() and delete() hand
 * the object to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class represents a notification type
 */
@DatabaseTable(tableName = "notification_type")
public class NotificationType extends DbEntity {

    private static final long serialVersionUID = 1L;
    /**
     * The constants run from 1 to 9, then 11; nothing in this class ties them to id or to code, so
     * callers decide which field they are compared with.
     */
    public static final int GATE_CHANGED = 1;
    public static final int MOBILE_CHECK_IN = 2;
    public static final int DELAY = 3;
    public static final int CANCELLATION = 4;
    public static final int SALES = 5;
    public static final int THIRD_PARTY = 6;
    public static final int ETD_CHANGE = 7;
    public static final int FLIGHT_DEPARTED = 8;
    public static final int PASSENGER_MOVED = 9;
    public static final int GATE_OPEN = 11;

    /**
     * Primary key set by the caller through setId, not generated by the database.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private int code;

    @DatabaseField
    private String name;

    @DatabaseField
    private boolean isPushNotification;

    /**
     * Method returns the id of the notification type
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Method returns the code of the notification
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Method returns the name of the notification
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPushNotification() {
        return isPushNotification;
    }

    /**
     * The setter and getter drop the "is" prefix from their names, while the column keeps the
     * field name isPushNotification.
     */
    public void setPushNotification(boolean isPushNotification) {
        this.isPushNotification = isPushNotification;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, NotificationType.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, NotificationType.class);
    }

}
