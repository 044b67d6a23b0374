/*
 * ORMLite entity for a phone category row that belongs to a CountryNumbers parent and owns an
 * eagerly loaded collection of phone numbers. create writes the category row, then points each
 * number back at it and writes the numbers. delete removes the numbers before the category.
 * compareTo gives the fixed type order used when categories are sorted.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "phone_category")
public class PhoneCategory extends DbEntity implements Comparable<PhoneCategory> {
	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	private String id;
	
	@DatabaseField
	private String type;
	
	@DatabaseField
	private String name;
	
	@ForeignCollectionField(eager=true)
	private Collection<PhoneNumber> phoneNumbers;
	
	/**
	 * Stored as the parent's id column; CountryNumbers.create sets it before writing the
	 * categories.
	 */
	@DatabaseField(foreign=true)
	private CountryNumbers countryNumbers;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Collection<PhoneNumber> getPhoneNumbers() {
		return phoneNumbers;
	}
	
	public void setPhoneNumbers(Collection<PhoneNumber> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public CountryNumbers getCountryNumbers() {
		return countryNumbers;
	}

	public void setCountryNumbers(CountryNumbers countryNumbers) {
		this.countryNumbers = countryNumbers;
	}

	@Override
	public void create() {
		JsrDb.createEntity(this, PhoneCategory.class);
		
		if (phoneNumbers != null) {
			for (PhoneNumber phoneNumber : phoneNumbers) {
				phoneNumber.setPhoneCategory(this);
			}
			
			JsrDb.createEntities(phoneNumbers);
		}
	}

	@Override
	public void delete() {
		JsrDb.deleteEntities(phoneNumbers);
		JsrDb.deleteEntity(this, PhoneCategory.class);
	}

	@Override
	public int compareTo(PhoneCategory another) {
		// Order by type: GEN, BAG, JMC, JTC
		int result = 0;
		String anotherType = another.getType();
		
		// Equal types return 0 first, so the branches below only ever see two differing types.
		if (type.equals(anotherType)) {
			result = 0;
		}
		else if (type.equals("GEN")) {
			// GEN precedes every other type.
			result = -1;
		}
		else if (type.equals("BAG")) {
			// BAG follows only GEN, so BAG against JTC gives -1.
			if (anotherType.equals("GEN")) {
				result = 1;
			}
			else {
				result = -1;
			}
		}
		else if (type.equals("JMC")) {
			// JMC follows GEN and BAG and precedes everything else.
			if (anotherType.equals("GEN")) {
				result = 1;
			}
			else if (anotherType.equals("BAG")) {
				result = 1;
			}
			else {
				result = -1;
			}
		}
		else if (type.equals("JTC")) {
			// JTC follows the other three named types.
			if (anotherType.equals("GEN")) {
				result = 1;
			}
			else if (anotherType.equals("BAG")) {
				result = 1;
			}
			else if (anotherType.equals("JMC")) {
				result = 1;
			}
			else {
				result = -1;
			}
		}
		
		// A type outside the four named ones matches no branch and returns 0, ranking equal to
		// anything.
		return result;
	}
}
