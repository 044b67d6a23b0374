/*
 * Request body that wraps one CultureQuery.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class KvpCultureRequest {

	/**
	 * The accessors are named mobileSiteContent, so tools that read bean getters see that name and
	 * not kvpQuery.
	 */
	private CultureQuery kvpQuery;

	public CultureQuery getMobileSiteContent() {
		return kvpQuery;
	}

	public void setMobileSiteContent(CultureQuery mobileSiteContent) {
		this.kvpQuery = mobileSiteContent;
	}
}
