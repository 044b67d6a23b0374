/*
 * Request body that wraps one CultureQuery for travel alert content.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class TravelAlertContentRequest {

	private CultureQuery travelAlertContent;

	public CultureQuery getTravelAlertContent() {
		return travelAlertContent;
	}

	public void setTravelAlertContent(CultureQuery travelAlertContent) {
		this.travelAlertContent = travelAlertContent;
	}
}
