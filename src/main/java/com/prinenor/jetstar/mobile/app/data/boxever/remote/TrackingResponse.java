/*
 * Jackson-mapped tracking links for an offer or recent search, one Behavior per interaction. The
 * converters read only viewed and clicked.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

class TrackingResponse implements Serializable {
	/**
	 * Its href becomes the model's viewed-tracking URL, so conversion needs it to be present.
	 */
	@JsonProperty("viewed")
	public Behavior viewedBehavior;
	
	/**
	 * Its href becomes the model's clicked-tracking URL.
	 */
	@JsonProperty("clicked")
	public Behavior clickedBehavior;
	
	@JsonProperty("accepted")
	public Behavior acceptedBehavior;
	
	@JsonProperty("rejected")
	public Behavior rejectedBehavior;
	
	@JsonProperty("maybe")
	public Behavior maybeBehavior;
	
	@JsonProperty("href")
	public String href;
}
