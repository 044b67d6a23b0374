package com.prinenor.jetstar.mobile.app.data.custom;

import unnamed.BoxeverRepository;

/**
 * Device details sent in the X-Jetstar-Device-* headers, plus the Boxever browser id. The id is
 * read from the database when this is built and replaced whenever a new one is stored.
 */
public class DeviceInfo {
	private final String deviceManufacturer;
	private final String deviceModel;
	private volatile String boxeverBrowserId;

	public DeviceInfo(String deviceManufacturer, String deviceModel, BoxeverRepository boxeverRepository) {
		this.deviceManufacturer = deviceManufacturer;
		this.deviceModel = deviceModel;
		// No stored id yet is not an error here; the header is simply left out until one is set.
		boxeverRepository.getLocalBrowserId().subscribe(id -> boxeverBrowserId = id, error -> { });
	}

	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getBoxeverBrowserId() {
		return boxeverBrowserId;
	}

	public void setBoxeverBrowserId(String boxeverBrowserId) {
		this.boxeverBrowserId = boxeverBrowserId;
	}
}
