/*
 * A CultureQuery that also carries an array of page names.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class PageContentQuery extends CultureQuery{

	/**
	 * Null until set.
	 */
	private String[] page;

	public String[] getPage() {
		return page;
	}

	public void setPage(String[] page) {
		this.page = page;
	}	
}
