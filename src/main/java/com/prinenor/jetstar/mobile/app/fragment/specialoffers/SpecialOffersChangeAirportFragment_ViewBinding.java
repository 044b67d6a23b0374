/*
 * Connects a SpecialOffersChangeAirportFragment to its inflated layout: it assigns the list, empty
 * panel, spinner, label and edit text fields, and routes clicks on the basic_nav_header view to
 * reloadSpecialOffersFragment. unbind nulls those fields and removes the listener, and it throws
 * if called a second time.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


public class SpecialOffersChangeAirportFragment_ViewBinding implements Unbinder
{
	private SpecialOffersChangeAirportFragment target;

	/**
	 * Kept only so unbind can detach the header's click listener.
	 */
	private View reloadClickView;

	public SpecialOffersChangeAirportFragment_ViewBinding(final SpecialOffersChangeAirportFragment target, View source)
	{
		this.target = target;

		View view;
		target.lvAirports = Utils.findRequiredViewAsType(source, R.id.lv_airports, "field 'lvAirports'", ListView.class);
		target.rlNoAirport = Utils.findRequiredViewAsType(source, R.id.rl_no_airport, "field 'rlNoAirport'", RelativeLayout.class);
		target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", LinearLayout.class);
		target.airportTypeLabel = Utils.findRequiredViewAsType(source, R.id.airport_type_label, "field 'airportTypeLabel'", JsrTextView.class);
		target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", JsrEditText.class);
		// The header is looked up by id only to attach the click handler; no field on the fragment
		// holds it.
		view = Utils.findRequiredView(source, R.id.basic_nav_header, "method 'reloadSpecialOffersFragment'");
		reloadClickView = view;
		// The debouncing listener ignores a tap that follows another too quickly, so a fast double
		// tap does not start two fragment transactions.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public final void doClick(View clickedView)
			{
				target.reloadSpecialOffersFragment();
			}
		});
	}

	@Override
	public void unbind()
	{
		SpecialOffersChangeAirportFragment target = this.target;
		// target is nulled on the first unbind, so a repeated call fails here.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvAirports = null;
		target.rlNoAirport = null;
		target.spinner = null;
		target.airportTypeLabel = null;
		target.editText = null;

		reloadClickView.setOnClickListener(null);
		reloadClickView = null;
	}
}
