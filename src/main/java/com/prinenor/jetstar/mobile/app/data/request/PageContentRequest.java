/*
 * Request body that wraps one PageContentQuery.
 */
package com.prinenor.jetstar.mobile.app.data.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PageContentRequest {

	/**
	 * Jackson uses "PageContent" as the key for this property.
	 */
	@JsonProperty("PageContent")
	private PageContentQuery pageContent;

	public PageContentQuery getPageContent() {
		return pageContent;
	}

	public void setPageContent(PageContentQuery pageContent) {
		this.pageContent = pageContent;
	}
}
