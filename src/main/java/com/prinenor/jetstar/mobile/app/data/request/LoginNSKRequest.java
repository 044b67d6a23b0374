/*
 * Bean holding the login body fields; each getter returns what its setter stored.
 */
package com.prinenor.jetstar.mobile.app.data.request;

/**
 * Body of the Gigya login call. The device fields stay unset when there is no push registration.
 */
public class LoginNSKRequest {

	private String token;
	/**
	 * Primitive, so it is false unless set.
	 */
	private boolean rememberMe;
	private String cultureCode;
	/**
	 * Boxed so it stays null until setDeviceType is called, while the setter takes a plain int;
	 * unboxing getDeviceType() before it is set throws a NullPointerException.
	 */
	private Integer deviceType;
	private String deviceDetails;
	private String deviceToken;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isRememberMe() {
		return rememberMe;
	}

	public void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	public String getCultureCode() {
		return cultureCode;
	}

	public void setCultureCode(String cultureCode) {
		this.cultureCode = cultureCode;
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceDetails() {
		return deviceDetails;
	}

	public void setDeviceDetails(String deviceDetails) {
		this.deviceDetails = deviceDetails;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
