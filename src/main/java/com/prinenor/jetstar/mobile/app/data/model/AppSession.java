/*
 * Stores a single browser identifier as a row of the app_session table; create() and delete() hand
 * the object to JsrDb.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class represents a persisted App Session entity.
 */
@DatabaseTable(tableName = "app_session")
public class AppSession extends DbEntity {

	/**
	 * Public and generatedId: the database assigns it on insert, and callers may read or overwrite
	 * it directly.
	 */
	@DatabaseField(generatedId = true) public int id;
	
	@DatabaseField
	private String browserId;
	
	public String getBrowserId() {
		return browserId;
	}

	public void setBrowserId(String browserId) {
		this.browserId = browserId;
	}

	@Override
	public void create() {
		JsrDb.createEntity(this, AppSession.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, AppSession.class);
	}

}
