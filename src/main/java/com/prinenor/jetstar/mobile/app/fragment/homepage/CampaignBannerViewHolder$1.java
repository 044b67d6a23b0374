/*
 * Click listener built with a holder and a banner; on each tap it reads the banner's link at that
 * moment and either opens it or shows the special offers.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

import unnamed.AppUtils;

/**
 * A tap on the campaign banner opens its link, or the special offers when it has none.
 */
final class CampaignBannerViewHolder$1 implements View.OnClickListener {
    final CampaignBannerViewHolder holder;
    final CampaignBanner banner;

    CampaignBannerViewHolder$1(CampaignBannerViewHolder holder, CampaignBanner banner) {
        this.holder = holder;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        String link = banner.getcTALink();
        // A null or empty link falls through to the offers. The cast needs a FragmentActivity
        // context for its support fragment manager, so any other context makes the tap do nothing.
        if (link != null && !link.isEmpty()) {
            AppUtils.openUrlChooser(link, view.getContext());
        } else if (view.getContext() instanceof FragmentActivity) {
            SpecialOffersFragment.show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
        }
    }
}
