package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A flight notification sent by the airline (gate change, delay, check-in open...), tied to a
 * booking by its PNR and flight number. The id is the server's message id; status 0 is unread.
 * Messages sort newest first by creation date.
 */
@DatabaseTable(tableName = "notification_message")
public class NotificationMessage extends DbEntity implements Comparable<NotificationMessage> {

    private static final long serialVersionUID = 1L;

    /**
     * Parses the ISO date-time strings of createdDate and expiryDate.
     */
    public static final DateTimeFormatter DATE_PARSE_FORMAT = ISODateTimeFormat.dateTimeParser();

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String pnr;

    @DatabaseField
    private String flightNumber;

    @DatabaseField
    private String subject;

    @DatabaseField
    private String body;

    @DatabaseField
    private String createdDate;

    @DatabaseField
    private String expiryDate;

    @DatabaseField
    private int status;

    @DatabaseField
    private String severity;

    /**
     * JSON text with extra data, such as the disruption recovery channels.
     */
    @DatabaseField
    private String custom;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private NotificationType notificationType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public void create() {
        // The type has a server-given id, which auto-create does not insert, so it is written
        // (or updated) first.
        if (notificationType != null) {
            notificationType.create();
        }
        JsrDb.createEntity(this, NotificationMessage.class);
    }

    @Override
    public int compareTo(NotificationMessage another) {
        return Long.compare(createdMillis(another), createdMillis(this));
    }

    /**
     * A message without a creation date sorts last.
     */
    private static long createdMillis(NotificationMessage message) {
        return message.createdDate != null ? DATE_PARSE_FORMAT.parseMillis(message.createdDate) : 0L;
    }

    /**
     * The type row is shared by other messages and stays.
     */
    @Override
    public void delete() {
        JsrDb.deleteEntity(this, NotificationMessage.class);
    }
}
