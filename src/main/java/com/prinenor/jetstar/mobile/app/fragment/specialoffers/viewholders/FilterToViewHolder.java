/*
 * Destination version of the airport filter row: same container id, a plane icon, and taps routed
 * to onToFilterTapped.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.SpecialOffersListener;

public class FilterToViewHolder extends FilterFromViewHolder
{

    public FilterToViewHolder(View root, SpecialOffersListener fragment)
    {
        super(root, fragment);
        ButterKnife.bind(this, rootView);
        // Set after binding because locationIconView must already be filled.
        locationIconView.setImageResource(R.drawable.ic_plane);
    }

    @OnClick(R.id.flight_filter_from_container)
    @Override
    void onFilterClicked()
    {
        listener.onToFilterTapped();
    }
}
