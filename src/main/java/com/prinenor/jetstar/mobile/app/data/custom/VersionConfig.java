/*
 * Plain holder of two values, the latest Android app version name and its integer version code,
 * with no logic beyond getters and setters.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

public class VersionConfig {
	private String latestAndroidAppVersion;
	private int latestAndroidAppVersionCode;
	
	public String getLatestAndroidAppVersion() {
		return latestAndroidAppVersion;
	}
	
	public void setLatestAndroidAppVersion(String latestAndroidAppVersion) {
		this.latestAndroidAppVersion = latestAndroidAppVersion;
	}
	
	public int getLatestAndroidAppVersionCode() {
		return latestAndroidAppVersionCode;
	}
	
	public void setLatestAndroidAppVersionCode(int latestAndroidAppVersionCode) {
		this.latestAndroidAppVersionCode = latestAndroidAppVersionCode;
	}
}
