/*
 * ButterKnife binding that looks up the fragment's list, refresh layout, banner container and
 * empty-state hint by id and writes them into its fields. A missing view, or one of the wrong
 * type, throws. unbind nulls every field and can run only once.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

public class SpecialOffersFragment_ViewBinding implements Unbinder
{
  private SpecialOffersFragment target;

  public SpecialOffersFragment_ViewBinding(SpecialOffersFragment target, View source)
  {
    this.target = target;

    target.specialOffersList = Utils.findRequiredViewAsType(source, R.id.special_offers_list, "field 'specialOffersList'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", BannerContainer.class);
    // The hint stays a plain View, so no type cast is checked.
    target.noCampaignHint = Utils.findRequiredView(source, R.id.no_campaign_hint_view, "field 'noCampaignHint'");
  }

  @Override
  public void unbind()
  {
    SpecialOffersFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialOffersList = null;
    target.ptrLayout = null;
    target.bannerContainer = null;
    target.noCampaignHint = null;
  }
}
