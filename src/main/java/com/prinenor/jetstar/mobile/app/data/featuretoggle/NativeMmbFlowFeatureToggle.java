/*
 * Holds one stored row of web addresses for the MMB flow sections named by its fields: change
 * flight, cancel flight, baggage, meals, seats, entertainment and payment, all tagged with a
 * culture. ORMLite maps each annotated field to a column of the native_mmb_flow table. create()
 * and delete() pass the object and its class to the shared JsrDb helpers.
 */
package com.prinenor.jetstar.mobile.app.data.featuretoggle;

import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class contains URLs that point to different sections in the MMB flow
 * (eg: payment, seats, meals, etc).
 */
@DatabaseTable(tableName = "native_mmb_flow")
public class NativeMmbFlowFeatureToggle extends DbEntity {

	/**
	 * Marked generatedId, so the database assigns this key when the row is inserted; a new object
	 * holds 0 here before it is stored.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * The culture the URLs belong to; nothing here makes it unique, so several rows may share one
	 * culture.
	 */
	@DatabaseField
    private String culture;
	@DatabaseField
	private String changeFlightUrl;
	@DatabaseField
	private String cancelFlightUrl;
	@DatabaseField
    private String baggageUrl;
	@DatabaseField
    private String mealsUrl;
	@DatabaseField
    private String seatsUrl;
	@DatabaseField
    private String entertainmentUrl;
	@DatabaseField
    private String paymentUrl;

	/**
	 * Storage is left to JsrDb.createEntity, which is given this object and its class.
	 */
	@Override
    public void create() {
		JsrDb.createEntity(this, NativeMmbFlowFeatureToggle.class);
	}

	@Override
    public void delete() {
		JsrDb.deleteEntity(this, NativeMmbFlowFeatureToggle.class);
    }
	
	public String getCulture() {
		return culture;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	public String getChangeFlightUrl() {
		return changeFlightUrl;
	}

	public void setChangeFlightUrl(String changeFlightUrl) {
		this.changeFlightUrl = changeFlightUrl;
	}

	public String getCancelFlightUrl() {
		return cancelFlightUrl;
	}

	public void setCancelFlightUrl(String cancelFlightUrl) {
		this.cancelFlightUrl = cancelFlightUrl;
	}

	public String getBaggageUrl() {
		return baggageUrl;
	}

	public void setBaggageUrl(String baggageUrl) {
		this.baggageUrl = baggageUrl;
	}

	public String getMealsUrl() {
		return mealsUrl;
	}

	public void setMealsUrl(String mealsUrl) {
		this.mealsUrl = mealsUrl;
	}

	public String getSeatsUrl() {
		return seatsUrl;
	}

	public void setSeatsUrl(String seatsUrl) {
		this.seatsUrl = seatsUrl;
	}

	public String getEntertainmentUrl() {
		return entertainmentUrl;
	}

	public void setEntertainmentUrl(String entertainmentUrl) {
		this.entertainmentUrl = entertainmentUrl;
	}

	public String getPaymentUrl() {
		return paymentUrl;
	}

	public void setPaymentUrl(String paymentUrl) {
		this.paymentUrl = paymentUrl;
	}
}
