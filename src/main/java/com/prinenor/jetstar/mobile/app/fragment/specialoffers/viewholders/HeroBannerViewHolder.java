/*
 * Hero banner row that exposes its image, title, route, price and button views as public fields
 * for the adapter to fill. The view-deals button asks the listener to scroll to the offers.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.HeroBannerData;
import unnamed.SpecialOffersListener;

public class HeroBannerViewHolder extends BaseViewHolder<HeroBannerData>
{

    @BindView(R.id.special_offer_hero_image)
    public ImageView heroImageView;
    @BindView(R.id.special_offer_hero_title)
    public JsrTextView heroTitleTextView;
    @BindView(R.id.special_offer_hero_cities)
    public JsrTextView egRouteTextView;
    @BindView(R.id.special_offer_view_deals)
    public JsrButton viewDealsButton;
    @BindView(R.id.special_offers_hero_background)
    public View heroBannerBackground;
    @BindView(R.id.special_offer_hero_price)
    public JsrTextView priceTextView;
    @BindView(R.id.special_offer_hero_from_label)
    public JsrTextView fromLabelText;
    /**
     * Receives the view-deals taps.
     */
    private SpecialOffersListener listener;

    public HeroBannerViewHolder(View root, SpecialOffersListener listener)
    {
        super(root);
        ButterKnife.bind(this, rootView);
        this.listener = listener;
    }

    @OnClick(R.id.special_offer_view_deals)
    void onViewDealsClicked()
    {
        // When the listener is SpecialOffersFragment, this jumps to list row 5, where the offers
        // begin.
        listener.scrollToOffers();
    }
}
