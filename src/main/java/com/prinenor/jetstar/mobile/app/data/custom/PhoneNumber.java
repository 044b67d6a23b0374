/*
 * ORMLite entity for one contact number, stored in the phone_number table and also filled from
 * JSON. Jackson maps the plain columns by field name. JsonIgnore keeps the generated id and the
 * PhoneCategory link out of JSON, so only the database side sets them. create and delete go
 * through JsrDb, which is given this class.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One contact number of the contact-us content. The content lists the numbers flat, each with its
 * country and category; they are grouped into countries and categories before they are stored.
 * Numbers sort in the order the content lists them (the ids are assigned in that order when they
 * are stored; unsaved numbers all have id 0 and keep their list order in a stable sort).
 */
@DatabaseTable(tableName = "phone_number")
public class PhoneNumber extends DbEntity implements Comparable<PhoneNumber> {
	/**
	 * Version of the serialized form; changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Given by the database when the row is inserted; it stays 0 on a number that was only read
	 * from JSON.
	 */
	@DatabaseField(generatedId = true)
	@JsonIgnore
	private int id;

	@DatabaseField
	private String countryCode;

	@DatabaseField
	private String country;

	@DatabaseField
	private String categoryId;

	@DatabaseField
	private String category;

	@DatabaseField
	private String phoneNumber;

	@DatabaseField
	private String type;

	@DatabaseField
	private String location;

	@DatabaseField
	private String hoursLine1;

	@DatabaseField
	private String hoursLine2;

	@DatabaseField
	private String internationalNumber;

	@DatabaseField
	private String additionalInformation;

	/**
	 * In ORMLite a foreign field stores only the category's id column. With no auto refresh, a
	 * number read back holds a PhoneCategory with just that id filled in.
	 */
	@DatabaseField(foreign = true)
	@JsonIgnore
	private PhoneCategory phoneCategory;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getHoursLine1() {
		return hoursLine1;
	}

	public void setHoursLine1(String hoursLine1) {
		this.hoursLine1 = hoursLine1;
	}

	public String getHoursLine2() {
		return hoursLine2;
	}

	public void setHoursLine2(String hoursLine2) {
		this.hoursLine2 = hoursLine2;
	}

	public String getInternationalNumber() {
		return internationalNumber;
	}

	public void setInternationalNumber(String internationalNumber) {
		this.internationalNumber = internationalNumber;
	}

	public String getAdditionalInformation() {
		return additionalInformation;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	/**
	 * The accessors are ignored too, so Jackson neither writes nor reads the category through this
	 * getter or the setter.
	 */
	@JsonIgnore
	public PhoneCategory getPhoneCategory() {
		return phoneCategory;
	}

	@JsonIgnore
	public void setPhoneCategory(PhoneCategory phoneCategory) {
		this.phoneCategory = phoneCategory;
	}

	@Override
	public int compareTo(PhoneNumber another) {
		// Three-way comparison on the int id: ids 3 and 7 give -1 and equal ids give 0, so rows
		// stored as 1, 2, 3 sort back into that order.
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}

	@Override
	public void create() {
		// Inserts this row through JsrDb under the PhoneNumber class; the foreign category must be
		// set before this if the link should be stored.
		JsrDb.createEntity(this, PhoneNumber.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, PhoneNumber.class);
	}
}
