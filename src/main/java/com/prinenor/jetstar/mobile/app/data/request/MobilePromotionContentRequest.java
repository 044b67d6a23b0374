/*
 * Request body that wraps one CultureQuery for mobile promotion content, with no JSON annotations.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class MobilePromotionContentRequest {

	private CultureQuery mobilePromotionContent;

	public CultureQuery getMobilePromotionContent() {
		return mobilePromotionContent;
	}

	public void setMobilePromotionContent(CultureQuery mobilePromotionContent) {
		this.mobilePromotionContent = mobilePromotionContent;
	}
}
