/*
 * Describes one culture as a row of the gigyaCulture table: its name, its language and country
 * names and codes, a flag icon and a Gigya key. populate() fills every column except the key from
 * a string map. create() and delete() hand the object to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

@DatabaseTable(tableName = "gigyaCulture")
public class GigyaCulture extends DbEntity {
	
	/**
	 * Primary key supplied by the caller, not generated; populate() never sets it, so it must be
	 * assigned separately before create().
	 */
	@DatabaseField(id = true)
	private String cultureCode;

	@DatabaseField
	private String name;
    @DatabaseField
    private String languageCode;
    @DatabaseField
    private String countryCode;
    @DatabaseField
    private String language;
    @DatabaseField
    private String country;
    @DatabaseField
    private String flagIcon;
    @DatabaseField
    private String gigyaKey;

    public String getCultureCode() {
		return cultureCode;
	}
 
	public void setCultureCode(String cultureCode) {
		this.cultureCode = cultureCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	
    public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getFlagIcon() {
		return flagIcon;
	}

	public void setFlagIcon(String flagIcon) {
		this.flagIcon = flagIcon;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public String getGigyaKey() { return gigyaKey; }

    public void setGigyaKey(String gigyaKey) { this.gigyaKey = gigyaKey; }

    /**
     * Reads seven fixed, case-sensitive keys such as "FlagIcon" and "GigyaKey". A key the map
     * lacks sets that field to null, overwriting any earlier value, and a null map throws
     * NullPointerException.
     */
    public void populate(Map<String, String> kvp) {

        // Parse the individual key values for each culture object
        this.flagIcon = kvp.get("FlagIcon");
        this.name = kvp.get("Name");
        this.languageCode = kvp.get("LanguageCode");
        this.countryCode = kvp.get("CountryCode");
        this.language = kvp.get("Language");
        this.country = kvp.get("Country");
        this.gigyaKey = kvp.get("GigyaKey");
    }

	/**
	 * Storage goes through JsrDb.createEntity; call it after both the key and populate() have set
	 * the fields.
	 */
	@Override
	public void create() {
		JsrDb.createEntity(this, GigyaCulture.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, GigyaCulture.class);
	}
}
