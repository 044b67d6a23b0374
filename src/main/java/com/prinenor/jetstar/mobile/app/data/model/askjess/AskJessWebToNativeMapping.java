/*
 * Links one native app action to the web URLs that map to it, forming the middle level between
 * AskJessUrlMapping and AskJessWebUrlWithParams. Jackson fills it from snake_case JSON. ORMLite
 * stores it with a foreign key to its parent and an eager collection of its own children. create
 * and delete cascade to those children, writing the parent first and deleting the children first.
 */
package com.prinenor.jetstar.mobile.app.data.model.askjess;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "ask_jess_web_to_native_mapping")
public class AskJessWebToNativeMapping extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty("native_action")
    @DatabaseField
    private String nativeAction;

    /**
     * Stored as one serialized blob column, so the array cannot be queried by individual URL.
     */
    @JsonProperty("web_urls")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] webUrls;

    @ForeignCollectionField(eager = true)
    private Collection<AskJessWebUrlWithParams> webUrlWithParams;

    /**
     * Not in the JSON. AskJessUrlMapping.create sets it before its children are saved, and ORMLite
     * keeps only the parent's id in this column.
     */
    @DatabaseField(foreign = true)
    private AskJessUrlMapping askJessUrlMapping;

    public AskJessWebToNativeMapping() {
    }

    public AskJessWebToNativeMapping(String nativeAction, String[] webUrls, Collection<AskJessWebUrlWithParams> webUrlWithParams) {
        this.nativeAction = nativeAction;
        this.webUrls = webUrls;
        this.webUrlWithParams = webUrlWithParams;
    }

    public String getNativeAction() {
        return nativeAction;
    }

    public void setNativeAction(String nativeAction) {
        this.nativeAction = nativeAction;
    }

    public String[] getWebUrls() {
        return webUrls;
    }

    public void setWebUrls(String[] webUrls) {
        this.webUrls = webUrls;
    }

    public Collection<AskJessWebUrlWithParams> getWebUrlWithParams() {
        return webUrlWithParams;
    }

    public void setWebUrlWithParams(Collection<AskJessWebUrlWithParams> webUrlWithParams) {
        this.webUrlWithParams = webUrlWithParams;
    }

    @Override
    public void create() {
        JsrDb.createEntity(this, AskJessWebToNativeMapping.class);
        if (webUrlWithParams != null) {
            // Each child gets this object as its foreign parent, so the saved rows refer to this
            // row's generated id.
            for (AskJessWebUrlWithParams mapping : webUrlWithParams) {
                mapping.setAskJessWebToNativeMapping(this);
            }
            JsrDb.createEntities(webUrlWithParams);
        }
    }

    @Override
    public void delete() {
        // Children go first, so no child row is left pointing to a removed parent.
        JsrDb.deleteEntities(webUrlWithParams);
        JsrDb.deleteEntity(this, AskJessWebToNativeMapping.class);
    }

    public AskJessUrlMapping getAskJessUrlMapping() {
        return askJessUrlMapping;
    }

    public void setAskJessUrlMapping(AskJessUrlMapping askJessUrlMapping) {
        this.askJessUrlMapping = askJessUrlMapping;
    }
}
