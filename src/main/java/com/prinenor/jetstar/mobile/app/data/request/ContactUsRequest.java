/*
 * Request body that wraps a plain CultureQuery for contact-us content.
 */
package com.prinenor.jetstar.mobile.app.data.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactUsRequest {

	/**
	 * The annotation fixes the JSON key as "ContactUsContent".
	 */
	@JsonProperty("ContactUsContent")
	private CultureQuery contactUsContent;

	public CultureQuery getContactUsContent() {
		return contactUsContent;
	}

	public void setContactUsContent(CultureQuery contactUsContent) {
		this.contactUsContent = contactUsContent;
	}
}
