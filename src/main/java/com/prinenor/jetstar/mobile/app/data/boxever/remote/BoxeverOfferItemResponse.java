/*
 * Jackson-mapped single offer. BoxeverDataConvertUtils copies each field, except tracking,
 * straight into a BoxeverNextBestOffer.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BoxeverOfferItemResponse implements Serializable {

	@JsonProperty("productId")
	public String productId;
	
	@JsonProperty("description")
	public String description;
	
	@JsonProperty("title")
	public String title;
	
	@JsonProperty("action")
	public String action;
	
	@JsonProperty("theme")
	public String theme;
	
	@JsonProperty("image")
	public String image;

	@JsonProperty("url")
	public String url;

	/**
	 * As a primitive, this is 0 when the JSON omits the key.
	 */
	@JsonProperty("priority")
	public int priority;
	
	@JsonProperty("groupKey")
	public String groupKey;
	
	@JsonProperty("adobeId")
	public String adobeId;
	
	/**
	 * Only tracking's viewed and clicked hrefs are read during conversion, and both must be
	 * present.
	 */
	@JsonProperty("tracking")
	public TrackingResponse tracking;
}
