/*
 * Turns one SpecialOffer into display-ready strings and a drawable id, all computed once in the
 * constructor. The setters overwrite those values without touching the stored offer, and
 * getSpecialOffer returns the original object.
 */
package com.prinenor.jetstar.mobile.app.data;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.SpecialOffer;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.CurrencyFormats;
import unnamed.AppUtils;
import unnamed.CultureManager;

public class SpecialOffersCellData {

	private SpecialOffer specialOffer;

	public SpecialOffer getSpecialOffer() {
		return specialOffer;
	}

	private String	offerKey;
	private String	destination;
	private String	origin;
	private String	travelPeriod;

	private String	cost;

	private int		imageId;
	private boolean	oneway;

	public SpecialOffersCellData(final SpecialOffer offer) {
		specialOffer = offer;

		offerKey = offer.getSpecialOfferKey();
		destination = CultureManager.lookupTranslation("DG-" + offer.getArrivalStation());
		// Only the exact direction "both" counts as a return offer. Any other value, including
		// null, is treated as one-way and uses the from-airport wording.
		if("both".equals(offer.getDirection())) {
			origin = CultureManager.formatTranslation("SO-ToOrFrom", "DG-" + offer.getDepartureStation());
			oneway = false;
		} else {
			origin = CultureManager.formatTranslation("SSO-FromAirport", "DG-" + offer.getDepartureStation());
			oneway = true;
		}
		// Looks up a drawable named airport_ plus the lowercased arrival code, where Locale.ROOT
		// avoids locale-specific case mapping such as the Turkish dotless i. getIdentifier returns
		// 0 when no such drawable exists, which triggers the default image.
		imageId = JsrApplication.getAppContext().getResources().getIdentifier("airport_" + offer.getArrivalStation().toLowerCase(Locale.ROOT), "drawable", JsrApplication.getAppContext().getPackageName());
		if (imageId == 0) {
			imageId = R.drawable.airport_default;
		}

		travelPeriod = offer.getTravelPeriodTextLabel();
		if (travelPeriod != null && !travelPeriod.isEmpty()) {
			// Strips the line-break markup so the period shows as one line of text.
			travelPeriod = travelPeriod.replace("<br/>", "");
		}
		NumberFormat nf = CurrencyFormats.getCurrencyFormatForCode(offer.getCurrency());
		// Whole prices drop the decimals, so 99.0 is formatted as the currency amount 99. A price
		// of 99.5 keeps up to the number of digits that AppUtils.getCurrencyDecimals gives for
		// that currency.
		if (offer.getPrice() % 1 == 0) {
			nf.setMaximumFractionDigits(0);
			cost = nf.format((long) offer.getPrice());
		} else {
			nf.setMaximumFractionDigits(AppUtils.getCurrencyDecimals(offer.getCurrency()));
			cost = nf.format(offer.getPrice());
		}
	}

	public boolean isOneway() {
		return oneway;
	}

	public void setOneway(boolean oneway) {
		this.oneway = oneway;
	}

	public String getOfferKey() {
		return offerKey;
	}

	public void setOfferKey(final String offerKey) {
		this.offerKey = offerKey;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(final String destination) {
		this.destination = destination;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(final String origin) {
		this.origin = origin;
	}

	public String getTravelPeriod() {
		return travelPeriod;
	}

	public void setTravelPeriodFrom(final String travelPeriodFrom) {
		this.travelPeriod = travelPeriodFrom;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(final String cost) {
		this.cost = cost;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(final int imageId) {
		this.imageId = imageId;
	}
}
