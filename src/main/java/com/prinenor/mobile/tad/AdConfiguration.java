/*
 * Holds the ad settings an app can change: the API location, an on/off switch, a cache timeout,
 * and a list start position and frequency. It is Serializable so that SharedAdContext can save it
 * to disk with the rest of the shared state. The copy constructor copies each field one by one.
 * Since every field is a primitive or an immutable String, the copy can be changed without
 * affecting the source.
 */
package com.prinenor.mobile.tad;

import java.io.Serializable;

public class AdConfiguration implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apiLocation = "https://api.inktad.com/jetstar-mob";
	private boolean enabled = true;
	private int cacheTimeout = 2;
	private int listStart = 2;
	private int listFrequency = 10;
	

	public AdConfiguration() {
	}
	
	public AdConfiguration(AdConfiguration param) {
		this.apiLocation = param.apiLocation;
		this.enabled = param.enabled;
		this.cacheTimeout = param.cacheTimeout;
		this.listStart = param.listStart;
		this.listFrequency = param.listFrequency;
	}


	public String getApiLocation() {
		return apiLocation;
	}

	public void setApiLocation(String apiLocation) {
		this.apiLocation = apiLocation;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getCacheTimeout() {
		return cacheTimeout;
	}

	public void setCacheTimeout(int hours) {
		this.cacheTimeout = hours;
	}

	public int getListStart() {
		return listStart;
	}

	public void setListStart(int listStart) {
		// Zero is accepted, so zero is the lowest valid start position.
		if(listStart < 0)
			throw new IllegalArgumentException("Cannot have a negative starting position");
		this.listStart = listStart;
	}

	public int getListFrequency() {
		return listFrequency;
	}

	/**
	 * Set how often ads should be displayed on a list
	 */
	public void setListFrequency(int listFrequency) {
		// Both 0 and 1 are rejected, so the smallest accepted frequency is 2.
		if(listFrequency <= 1)
			throw new IllegalArgumentException("Need to have a frequency greater than 1");
		this.listFrequency = listFrequency;
	}
}
