package com.prinenor.jetstar.mobile.app.data.request;

/**
 * The culture a content query asks for, e.g. "en-AU".
 */
public class CultureQuery {

	private String culture;

	public String getCulture() {
		return culture;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}
}
