/*
 * Roots a tree of web-to-native URL mappings stored in ORMLite. This row owns a collection of
 * AskJessWebToNativeMapping children, and each child points back to it through a foreign key.
 * create writes the parent before the children, and delete removes the children before the parent.
 */
package com.prinenor.jetstar.mobile.app.data.model.askjess;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "ask_jess_url_mapping")
public class AskJessUrlMapping extends DbEntity {

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Eager, so the children are loaded whenever this row is queried.
     */
    @ForeignCollectionField(eager = true)
    private Collection<AskJessWebToNativeMapping> webToNativeMappings;

    public AskJessUrlMapping() {}

    public AskJessUrlMapping(Collection<AskJessWebToNativeMapping> webToNativeMappings) {
        this.webToNativeMappings = webToNativeMappings;
    }

    public Collection<AskJessWebToNativeMapping> getWebToNativeMappings() {
        return webToNativeMappings;
    }

    public void setWebToNativeMappings(Collection<AskJessWebToNativeMapping> webToNativeMappings) {
        this.webToNativeMappings = webToNativeMappings;
    }

    @Override
    public void create() {
        // Saved first so that the generated id exists before each child's foreign key is set from
        // this object.
        JsrDb.createEntity(this, AskJessUrlMapping.class);
        if (webToNativeMappings != null) {
            for (AskJessWebToNativeMapping mapping : webToNativeMappings) {
                mapping.setAskJessUrlMapping(this);
            }
            JsrDb.createEntities(webToNativeMappings);
        }
    }

    @Override
    public void delete() {
        JsrDb.deleteEntities(webToNativeMappings);
        JsrDb.deleteEntity(this, AskJessUrlMapping.class);
    }
}
