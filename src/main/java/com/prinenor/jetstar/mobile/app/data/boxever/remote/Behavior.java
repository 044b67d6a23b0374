/*
 * Jackson-mapped holder for one tracking behavior's JSON "href" and "gifHref" link strings.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

class Behavior implements Serializable {
	@JsonProperty("href")
	public String href;
	
	@JsonProperty("gifHref")
	public String gifHref;
}
