/*
 * One billing record inside a ClubJetstarEntry, holding its date, type, price, currency and record
 * locator. It implements Serializable because User stores the whole membership graph as a single
 * Java-serialized column.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prinenor.jetstar.mobile.app.utils.CustomDateTimeLongDeserializer;

import java.io.Serializable;

public class ClubJetstarBillingHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Jackson runs CustomDateTimeLongDeserializer on the incoming date to produce this value. The
	 * boxed Long can hold null, whereas price falls back to 0.
	 */
	@JsonDeserialize(using = CustomDateTimeLongDeserializer.class)
	private Long date;
	private String billingType;
	private int price;
	private String currency;
	private String recordLocator;

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public String getBillingType() {
		return billingType;
	}

	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRecordLocator() {
		return recordLocator;
	}

	public void setRecordLocator(String recordLocator) {
		this.recordLocator = recordLocator;
	}
}
