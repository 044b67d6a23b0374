package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One translation: a key and its text, tagged with the culture it belongs to.
 */
@DatabaseTable(tableName = "language")
public class Language extends DbEntity {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Culture tag such as "en_au"; set by the loader, not read from the JSON.
     */
    @DatabaseField(index = true)
    private String language;

    @DatabaseField
    private String key;

    @DatabaseField
    private String value;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, Language.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, Language.class);
    }
}
