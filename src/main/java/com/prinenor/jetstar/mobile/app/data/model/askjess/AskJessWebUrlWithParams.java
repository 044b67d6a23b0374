/*
 * The leaf of the URL mapping tree: a list of web URLs paired with a list of parameter strings.
 * Jackson reads it from JSON, and ORMLite stores it under a parent AskJessWebToNativeMapping.
 * create and delete touch only this row, since it owns no children.
 */
package com.prinenor.jetstar.mobile.app.data.model.askjess;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ask_jess_web_url_with_params")
public class AskJessWebUrlWithParams extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("web_urls")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] webUrls;

    /**
     * Like webUrls, kept as one serialized blob column that is read and written whole.
     */
    @JsonProperty("params")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] params;

    /**
     * Has no JSON name, so only code sets it, in the parent's create before the rows are saved.
     */
    @DatabaseField(foreign = true)
    private AskJessWebToNativeMapping askJessWebToNativeMapping;

    public AskJessWebUrlWithParams() {
    }

    public AskJessWebUrlWithParams(String[] webUrls, String[] params) {
        this.webUrls = webUrls;
        this.params = params;
    }

    public String[] getWebUrls() {
        return webUrls;
    }

    public void setWebUrls(String[] webUrls) {
        this.webUrls = webUrls;
    }

    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, AskJessWebUrlWithParams.class);
    }

    @Override
    public void delete() {
        JsrDb.deleteEntity(this, AskJessWebUrlWithParams.class);
    }

    public AskJessWebToNativeMapping getAskJessWebToNativeMapping() {
        return askJessWebToNativeMapping;
    }

    public void setAskJessWebToNativeMapping(AskJessWebToNativeMapping askJessWebToNativeMapping) {
        this.askJessWebToNativeMapping = askJessWebToNativeMapping;
    }
}
