package com.prinenor.jetstar.mobile.app.data.responsys;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.Date;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Entity class for message center notification object.
 */

@DatabaseTable(tableName = "mc_notification_message")
public class MCNotificationMessage extends DbEntity implements Comparable<MCNotificationMessage> {

    /**
     * message date parsable format.
     */
    public static DateTimeFormatter DATE_PARSE_FORMAT = DateTimeFormat
            .forPattern("yyyy-MM-dd'T'HH:mm:ss+-HH:mm")
            .withZone(DateTimeZone.getDefault());

    /**
     * The id is the table's primary key, so storing a message with an existing id targets that
     * same row.
     */
    @DatabaseField(id = true)
    @JsonProperty("id")
    private String id;

    @DatabaseField
    @JsonProperty("subject")
    private String subject;

    @DatabaseField
    @JsonProperty("message")
    private String message;

    @DatabaseField
    @JsonProperty("icon_url")
    private String iconUrl;

    @DatabaseField
    @JsonProperty("message_center_name")
    private String messageCenterName;

    @DatabaseField
    @JsonProperty("deeplink_url")
    private String deeplinkUrl;

    @DatabaseField
    @JsonProperty("rich_message_html")
    private String richMessageHtml;

    @DatabaseField
    @JsonProperty("rich_message_url")
    private String richMessageUrl;

    /**
     * Kept as epoch milliseconds so the column holds a plain long; the getters wrap it in a Date
     * on each call.
     */
    @DatabaseField
    @JsonProperty("sent_timestamp")
    private long sentTimestamp;

    @DatabaseField
    @JsonProperty("expriy_timestamp")
    private long expiryTimestamp;

    /**
     * A no-argument constructor lets ORMLite and Jackson build instances by reflection.
     */
    public MCNotificationMessage() {
        super();
    }

    public MCNotificationMessage(String id, String subject, String message, String iconUrl, String messageCenterName, String deeplinkUrl, String richMessageHtml, String richMessageUrl, long sentTimestamp, long expiryTimestamp) {
        super();
        this.id = id;
        this.subject = subject;
        this.message = message;
        this.iconUrl = iconUrl;
        this.messageCenterName = messageCenterName;
        this.deeplinkUrl = deeplinkUrl;
        this.richMessageHtml = richMessageHtml;
        this.richMessageUrl = richMessageUrl;
        this.sentTimestamp = sentTimestamp;
        this.expiryTimestamp = expiryTimestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMessageCenterName() {
        return messageCenterName;
    }

    public void setMessageCenterName(String messageCenterName) {
        this.messageCenterName = messageCenterName;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getRichMessageHtml() {
        return richMessageHtml;
    }

    public void setRichMessageHtml(String richMessageHtml) {
        this.richMessageHtml = richMessageHtml;
    }

    public String getRichMessageUrl() {
        return richMessageUrl;
    }

    public void setRichMessageUrl(String richMessageUrl) {
        this.richMessageUrl = richMessageUrl;
    }

    /**
     * Returns a new Date on each call, so callers can change it without touching this entity. An
     * unset field gives time zero.
     */
    public java.sql.Date getSentTimestamp() {
        return new java.sql.Date(sentTimestamp);
    }

    /**
     * Only the millisecond value is kept, and a null argument throws NullPointerException.
     */
    public void setSentTimestamp(Date sentTimestamp) {
        this.sentTimestamp = sentTimestamp.getTime();
    }

    public java.sql.Date getExpiryTimestamp() {
        return new java.sql.Date(expiryTimestamp);
    }

    public void setExpiryTimestamp(Date expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp.getTime();
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, MCNotificationMessage.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, MCNotificationMessage.class);
    }

    /**
     * Orders newest first because the argument's sent time is compared against this one. Example:
     * a message sent at 2000 sorts before one sent at 1000.
     */
    @Override
    public int compareTo(MCNotificationMessage another) {
        Date sent = another.getSentTimestamp();
        return sent.compareTo(this.getSentTimestamp());
    }
}
