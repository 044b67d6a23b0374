package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Legacy stored flight search. The table is only cleared and dropped on upgrade; recent searches
 * now come from Boxever.
 */
@DatabaseTable(tableName = "recent_search")
public class RecentSearch extends DbEntity {
	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private int id;

	@Override
	public void create() {
		JsrDb.createEntity(this, RecentSearch.class);
	}

	@Override
	public void delete() {
		JsrDb.deleteEntity(this, RecentSearch.class);
	}
}
