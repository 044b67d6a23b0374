/*
 * Keeps a tally of charges and a running total. Subclasses feed charges in one at a time, and
 * charges with equal code and amount share one map key with a count. Amounts that need no
 * breakdown can go straight to the total through addToTotal.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import java.util.HashMap;
import java.util.Map;

public class Costs {
	private Map<Charge, Integer> chargeMap;
	private double total;
	
	public Costs() {
		super();
		this.chargeMap = new HashMap<Charge, Integer>();
	}
	
	protected void addChargeToMap(Charge charge) {
		// Zero-amount and EXIT charges are dropped completely: they are neither counted nor added
		// to the total.
		if (charge.getAmount() == 0 || charge.getCode().equals("EXIT")) {
			return;
		}
		else {
			boolean found = false;
			
			// Charges with the same code and amount are counted together
			for (Charge compareCharge : chargeMap.keySet()) {
				if (compareCharge.getCode().equals(charge.getCode())
						&& compareCharge.getAmount() == charge.getAmount()) {
					found = true;
					chargeMap.put(compareCharge, chargeMap.get(compareCharge) + 1);
					break;
				}
			}
			
			if (!found) {
				chargeMap.put(charge, 1);
			}
			
			// Example: two BAG charges of 25.0 give one map entry with count 2 and add 50.0 to the
			// total.
			total += charge.getAmount();
		}
	}

	protected void addToTotal(double amount) {
		total += amount;
	}
	
	public double getTotal() {
		return total;
	}

	public Map<Charge, Integer> getChargeMap() {
		return chargeMap;
	}
}
