/*
 * Looks up the campaign banner's child views once, by id, inside the given root, so the code that
 * fills the banner reaches them through final fields instead of searching the view tree each time.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

/**
 * Views of the campaign banner on the home screen.
 */
final class CampaignBannerViewHolder {
    final View rootView;
    final ImageView heroImageView;
    final View heroBannerBackground;
    final TextView titleView;
    final TextView subtitleView;
    final TextView pricePrefixTextView;
    final TextView priceTextView;
    final TextView legalTextView;
    final Button ctaButton;

    /**
     * Each lookup searches only below rootView. The casts assume the layout gives each id the
     * matching widget type, and a missing id leaves its field null instead of failing here.
     */
    CampaignBannerViewHolder(View rootView) {
        this.rootView = rootView;
        heroImageView = (ImageView) rootView.findViewById(R.id.campaign_banner_image);
        heroBannerBackground = rootView.findViewById(R.id.campaign_banner_background);
        titleView = (TextView) rootView.findViewById(R.id.campaign_banner_title);
        subtitleView = (TextView) rootView.findViewById(R.id.campaign_banner_subtitle);
        pricePrefixTextView = (TextView) rootView.findViewById(R.id.campaign_banner_price_prefix);
        priceTextView = (TextView) rootView.findViewById(R.id.campaign_banner_price);
        legalTextView = (TextView) rootView.findViewById(R.id.campaign_banner_legal);
        ctaButton = (Button) rootView.findViewById(R.id.campaign_banner_cta);
    }
}
