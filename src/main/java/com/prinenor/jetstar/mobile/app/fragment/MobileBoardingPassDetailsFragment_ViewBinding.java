/*
 * Links the fragment's @BindView fields to views. The constructor looks each required id up in the
 * source view as its expected type and stores it on the target. unbind nulls those fields and
 * drops the target, so a second unbind throws.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

public class MobileBoardingPassDetailsFragment_ViewBinding implements Unbinder
{
    private MobileBoardingPassDetailsFragment target;

    public MobileBoardingPassDetailsFragment_ViewBinding(MobileBoardingPassDetailsFragment target, View source)
    {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or holds
        // another view type.
        target.flightDetailsLinearLayout = Utils.findRequiredViewAsType(source, R.id.flight_details, "field 'flightDetailsLinearLayout'", LinearLayout.class);
        target.inflightExtrasListView = Utils.findRequiredViewAsType(source, R.id.inflight_extras, "field 'inflightExtrasListView'", LinearLayout.class);
        target.baggageListView = Utils.findRequiredViewAsType(source, R.id.baggage, "field 'baggageListView'", LinearLayout.class);
        target.operationalCodeTextView = Utils.findRequiredViewAsType(source, R.id.operational_code, "field 'operationalCodeTextView'", JsrTextView.class);
        target.informationListView = Utils.findRequiredViewAsType(source, R.id.information, "field 'informationListView'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        MobileBoardingPassDetailsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        target.flightDetailsLinearLayout = null;
        target.inflightExtrasListView = null;
        target.baggageListView = null;
        target.operationalCodeTextView = null;
        target.informationListView = null;
    }
}
