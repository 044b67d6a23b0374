/*
 * Turns each booking extra into a charge and tallies it through the inherited map, which groups
 * equal charges and builds the running total.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.AdditionalExtra;

import java.util.Collection;

public class AdditionalCosts extends Costs {
	public AdditionalCosts(Collection<AdditionalExtra> additionalExtras) {
		super();
		
		for (AdditionalExtra item : additionalExtras) {
			Charge charge = Charge.fromAdditionalExtra(item);
			addChargeToMap(charge);
		}
	}
}
