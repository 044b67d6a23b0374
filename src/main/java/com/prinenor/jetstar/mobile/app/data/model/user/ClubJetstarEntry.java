/*
 * One membership record, holding its region, status flags, expiry and billing history. It sits in
 * the list of ClubJetstarDetails and is serialized along with User, so its fields and its
 * serialVersionUID shape the stored bytes.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import java.io.Serializable;
import java.util.ArrayList;

public class ClubJetstarEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String region;
	private boolean deactivate;
	private boolean autoRenewal;
	/**
	 * Like the other booleans it defaults to false when never set. Its setter is named
	 * setIsCancelled while its getter is isCancelled.
	 */
	private boolean isCancelled;
	/**
	 * Kept as an unparsed string; no date handling happens in this class.
	 */
	private String expiryDate;
	/**
	 * Null until set. Each element must stay Serializable for the enclosing blob to be written.
	 */
	private ArrayList<ClubJetstarBillingHistory> billingHistory;

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public boolean isDeactivate() {
		return deactivate;
	}

	public void setDeactivate(boolean deactivate) {
		this.deactivate = deactivate;
	}

	public boolean isAutoRenewal() {
		return autoRenewal;
	}

	public void setAutoRenewal(boolean autoRenewal) {
		this.autoRenewal = autoRenewal;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public void setIsCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public ArrayList<ClubJetstarBillingHistory> getBillingHistory() {
		return billingHistory;
	}

	public void setBillingHistory(
			ArrayList<ClubJetstarBillingHistory> billingHistory) {
		this.billingHistory = billingHistory;
	}
}
