/*
 * List row showing the origin airport label, which forwards taps on its container to the
 * listener's onFromFilterTapped. FilterToViewHolder extends it for the destination row and
 * overrides the tap handler.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.CultureManager;
import unnamed.SpecialOffersListener;

public class FilterFromViewHolder extends BaseViewHolder<String>
{

    /**
     * Protected so the destination subclass can route taps to a different listener method.
     */
    protected SpecialOffersListener listener;
    @BindView(R.id.view_flights_from_location)
    JsrTextView locationTextView;
    @BindView(R.id.view_flights_from_location_icon)
    ImageView locationIconView;

    public FilterFromViewHolder(View root, SpecialOffersListener listener)
    {
        super(root);
        // Bound after super so rootView is already set.
        ButterKnife.bind(this, rootView);
        this.listener = listener;
    }

    public void bindLocation(String airportCode)
    {
        // Null or empty code shows the "SSO-AllAirports" key; otherwise the label from
        // getBfairLabel is translated.
        String label = TextUtils.isEmpty(airportCode) ? "SSO-AllAirports" : CultureManager.getBfairLabel(airportCode);
        locationTextView.setTranslatedText(label);
    }

    @OnClick(R.id.flight_filter_from_container)
    void onFilterClicked()
    {
        listener.onFromFilterTapped();
    }
}
