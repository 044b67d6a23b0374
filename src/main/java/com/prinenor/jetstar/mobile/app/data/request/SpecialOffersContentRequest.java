/*
 * Request body that wraps one SpecialOffersQuery.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class SpecialOffersContentRequest {

	/**
	 * The accessors use the name specialOfferContent, which differs from this field's name.
	 */
	private SpecialOffersQuery specialOfferQuery;

	public SpecialOffersQuery getSpecialOfferContent() {
		return specialOfferQuery;
	}

	public void setSpecialOfferContent(SpecialOffersQuery specialOfferContent) {
		this.specialOfferQuery = specialOfferContent;
	}	
}
