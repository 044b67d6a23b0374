/*
 * ORMLite entity for the country_numbers table, keyed by country code, that owns a collection of
 * phone categories. create writes the country row first, then points each category back at this
 * country and writes them, so each child row carries its parent's id. delete removes the
 * categories before the country row. Only create checks for a null collection; delete passes it on
 * unchecked.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "country_numbers")
public class CountryNumbers extends DbEntity {
	
	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	private String countryCode;
	
	@DatabaseField
	private String countryName;
	
	/**
	 * Eager loading reads the categories whenever a country is read, following nested eager
	 * collections up to five levels deep.
	 */
	@ForeignCollectionField(eager=true, maxEagerLevel=5)
	private Collection<PhoneCategory> phoneCategories;
	
	public String getCountryCode() {
		return countryCode;
	}
	
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	public String getCountryName() {
		return countryName;
	}
	
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	
	public Collection<PhoneCategory> getPhoneCategories() {
		return phoneCategories;
	}
	
	public void setPhoneCategories(Collection<PhoneCategory> phoneCategories) {
		this.phoneCategories = phoneCategories;
	}

	@Override
	public void create() {
		JsrDb.createEntity(this, CountryNumbers.class);
		
		if (phoneCategories != null) {
			for (PhoneCategory phoneCategory : phoneCategories) {
				phoneCategory.setCountryNumbers(this);
			}
			
			JsrDb.createEntities(phoneCategories);
		}
	}

	@Override
	public void delete() {
		JsrDb.deleteEntities(phoneCategories);
		JsrDb.deleteEntity(this, CountryNumbers.class);
	}
}
