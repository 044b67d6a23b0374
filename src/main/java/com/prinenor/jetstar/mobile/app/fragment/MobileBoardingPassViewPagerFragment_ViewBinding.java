/*
 * Binds the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which fails
 * at bind time when a view is missing or has the wrong type.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.Utils;

public class MobileBoardingPassViewPagerFragment_ViewBinding implements Unbinder {
    private MobileBoardingPassViewPagerFragment target;

    public MobileBoardingPassViewPagerFragment_ViewBinding(MobileBoardingPassViewPagerFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
        target.noNetworkBanner = Utils.findRequiredViewAsType(source, R.id.no_network_banner, "field 'noNetworkBanner'", LinearLayout.class);
        target.bookingReference = Utils.findRequiredViewAsType(source, R.id.mobileBookingRef, "field 'bookingReference'", JsrTextView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        MobileBoardingPassViewPagerFragment target = this.target;
        // Binding is one-shot: a second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its layout is gone.
        target.viewPager = null;
        target.bottomSheet = null;
        target.noNetworkBanner = null;
        target.bookingReference = null;
        target.pageIndicator = null;
    }
}
