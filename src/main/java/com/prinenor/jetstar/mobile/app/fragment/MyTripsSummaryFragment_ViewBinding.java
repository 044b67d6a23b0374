/*
 * Connects a MyTripsSummaryFragment to views in an inflated layout. The constructor looks up the
 * summary list, the pull-to-refresh layout and the banner container by id and stores them in the
 * fragment's fields. unbind sets those fields back to null, and each binding object can be unbound
 * only once.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import butterknife.internal.Utils;

public class MyTripsSummaryFragment_ViewBinding implements Unbinder {
  private MyTripsSummaryFragment target;

  public MyTripsSummaryFragment_ViewBinding(MyTripsSummaryFragment target, View source) {
    this.target = target;

    target.summaryList = Utils.findRequiredViewAsType(source, R.id.summary_list, "field 'summaryList'", ListView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.summary_view, "field 'ptrLayout'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.summary_banner_container, "field 'bannerContainer'", BannerContainer.class);
  }

  @Override
  public void unbind() {
    MyTripsSummaryFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryList = null;
    target.ptrLayout = null;
    target.bannerContainer = null;
  }
}
