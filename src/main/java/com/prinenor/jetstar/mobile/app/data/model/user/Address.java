/*
 * Maps the address to an address row through ORMLite. The row holds a database-generated id plus
 * seven text columns for the three address lines, city, province or state, postal code and country
 * code. The getters and setters pass values through unchanged with no checks, so any of them may
 * be null or empty. create() and delete() pass the row to JsrDb with Address.class.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's postal address, kept in its own row that the user row points to.
 */
@DatabaseTable(tableName = "address")
public class Address extends DbEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Public and hidden from JSON, so the id never enters or leaves JSON; the database assigns it
	 * when create() inserts the row.
	 */
	@DatabaseField(generatedId = true)
	@JsonIgnore(true)
	public int id;

	@DatabaseField
	private String addressLine1;

	@DatabaseField
	private String addressLine2;

	@DatabaseField
	private String addressLine3;

	@DatabaseField
	private String city;

	@DatabaseField
	private String provinceState;

	@DatabaseField
	private String postalCode;

	@DatabaseField
	private String countryCode;

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvinceState() {
		return provinceState;
	}

	public void setProvinceState(String provinceState) {
		this.provinceState = provinceState;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	public void create() {
		JsrDb.createEntity(this, Address.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, Address.class);
	}
}
