/*
 * Forwards the SpecialOffer captured at construction to the card's clickListener, which is read at
 * click time and so must be set before the first click.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

public final class HomeHeroCardWidget$2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) { widget.clickListener.onOfferSelected(offer); }

    public HomeHeroCardWidget$2(HomeHeroCardWidget widget, SpecialOffer offer) {
        this.widget = widget;
        this.offer = offer;
    }

    final HomeHeroCardWidget widget;
    final SpecialOffer offer;
}
