package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.AdditionalExtra;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;

/**
 * One line of the cost breakdown: a charge code, its amount and, when the source has one, the
 * name to show instead of the translated code.
 */
public class Charge {
	private String code;
	private double amount;
	private String displayName;

	public Charge(String code, double amount, String displayName) {
		this.code = code;
		this.amount = amount;
		this.displayName = displayName;
	}

	/**
	 * An SSR without a fee counts as free.
	 */
	public static Charge fromSsr(Ssr ssr) {
		double amount = ssr.getFee() != null ? ssr.getFee().getAmount() : 0;
		return new Charge(ssr.getSsrCode(), amount, ssr.getDisplayName());
	}

	public static Charge fromAdditionalExtra(AdditionalExtra extra) {
		return new Charge(extra.getCode(), extra.getAmount(), null);
	}

	public String getCode() {
		return code;
	}

	public double getAmount() {
		return amount;
	}

	public String getDisplayName() {
		return displayName;
	}
}
