/*
 * Connects a SpecialOfferViewHolder to its layout: it assigns each annotated view field from the
 * source view and routes clicks on the special_offer_row view to onSpecialOfferClicked. It keeps
 * the target and the clicked view so that unbind can later null those fields and detach the
 * listener. unbind can run only once per instance.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


public class SpecialOfferViewHolder_ViewBinding implements Unbinder
{
	private SpecialOfferViewHolder target;

	/**
	 * Kept only so unbind can remove the click listener it set.
	 */
	private View offerClickView;

	public SpecialOfferViewHolder_ViewBinding(final SpecialOfferViewHolder target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails at bind time if the id is missing from the layout or has a
		// different view type, and the string names the field in that error.
		target.fromLabelTextView = Utils.findRequiredViewAsType(source, R.id.from_label_text_view, "field 'fromLabelTextView'", TextView.class);
		target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destination_text_view, "field 'destinationTextView'", TextView.class);
		target.vialLabelTextView = Utils.findRequiredViewAsType(source, R.id.vial_label_text_view, "field 'vialLabelTextView'", TextView.class);
		target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
		target.salesEndsLabelTextView = Utils.findRequiredViewAsType(source, R.id.sales_ends_label_text_view, "field 'salesEndsLabelTextView'", TextView.class);
		target.priceLabelTextView = Utils.findRequiredViewAsType(source, R.id.price_label_text_view, "field 'priceLabelTextView'", JsrTextView.class);
		target.cjPriceTextView = Utils.findRequiredViewAsType(source, R.id.cj_price_text_view, "field 'cjPriceTextView'", TextView.class);
		target.standardPriceTextView = Utils.findRequiredViewAsType(source, R.id.standard_price_text_view, "field 'standardPriceTextView'", TextView.class);
		target.businessFareType = Utils.findRequiredViewAsType(source, R.id.business_fare_type, "field 'businessFareType'", TextView.class);
		view = Utils.findRequiredView(source, R.id.special_offer_row, "method 'onSpecialOfferClicked'");
		offerClickView = view;
		// DebouncingOnClickListener drops a tap that follows another too quickly, so one fast
		// double tap yields a single onSpecialOfferClicked call.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View clickedView)
			{
				target.onSpecialOfferClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		SpecialOfferViewHolder target = this.target;
		// A second unbind throws instead of silently doing nothing, because target is nulled on
		// the first call.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fromLabelTextView = null;
		target.destinationTextView = null;
		target.vialLabelTextView = null;
		target.durationTextView = null;
		target.salesEndsLabelTextView = null;
		target.priceLabelTextView = null;
		target.cjPriceTextView = null;
		target.standardPriceTextView = null;
		target.businessFareType = null;

		// Detaching the listener stops the anonymous listener, which captures target, from calling
		// into a holder whose views are gone.
		offerClickView.setOnClickListener(null);
		offerClickView = null;
	}
}
