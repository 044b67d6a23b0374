package com.prinenor.jetstar.mobile.app.data.featuretoggle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a feature toggle section.
 * The info will be: 
 * - if the section is enabled or not
 * - the settings
 * - the url of the section
 */
@DatabaseTable(tableName = FeatureToggleSection.TABLE_NAME)
public class FeatureToggleSection extends DbEntity {

    /** The name of the table for ORMLite */
    public static final String TABLE_NAME = "feature_toggle_section";

    @DatabaseField
    private String culture;

    /** The identifier for this section */
    @DatabaseField
    private String featureKey;

    /** If this section is active */
    @DatabaseField
    private boolean enabled;

    /** A key-value map with specific settings, stored as JSON */
    @DatabaseField
    private String settings;

    /** The URL for the corresponding section */
    @DatabaseField
    private String url;

	/**
	 * Assigned by the database on insert; nothing in this class reads or sets it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getFeatureKey() {
        return featureKey;
    }

    public void setFeatureKey(String featureKey) {
        this.featureKey = featureKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Parses the stored JSON into a new map on every call, so edits to the returned map are not
     * saved unless passed back through setSettings. If parsing fails, the stack trace is printed
     * and null is returned.
     */
    public Map<String, String> getSettings() {
    	Map<String, String> resultMap = null;
    	try {
    		resultMap = Mapper.vanillaInstance.readValue(this.settings,new TypeReference<HashMap<String, String>>() {});
    	} catch (IOException | IllegalArgumentException e) {
    		e.printStackTrace();
    	}
		return resultMap;
    }

    /**
     * Stores the map as pretty-printed JSON. A null map, or one that fails to serialise, sets the
     * column to null and replaces any earlier value.
     */
    public void setSettings(Map<String, String> settings) {
    	String output = null;
    	try {
    		if(settings != null){
    			ObjectWriter ow = Mapper.vanillaInstance.writerWithDefaultPrettyPrinter();
				output = ow.writeValueAsString(settings);
    		}
    	} catch (JsonProcessingException e) {
    		e.printStackTrace();
    	}
        this.settings = output;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	/**
	 * Passes its own class so JsrDb works on the feature_toggle_section table.
	 */
	@Override
	public void create() {
		JsrDb.createEntity(this, FeatureToggleSection.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, FeatureToggleSection.class);

	}
}
