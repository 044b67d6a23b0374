/*
 * Click handler for a quick-link tile that routes to the screen for its ProductType. It only acts
 * when the tile's context is an AppCompatActivity; otherwise no FragmentManager is found and the
 * click does nothing.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

import android.support.v4.app.FragmentManager;
import unnamed.FragmentNavigator;
import unnamed.ProductType;
import unnamed.TrackingHelper;

final class HomeQuickLink$1 implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		FragmentManager h = null;
		if (link.getContext() instanceof AppCompatActivity) {
			h = ((AppCompatActivity) link.getContext()).getSupportFragmentManager();
		}
		// The tracking helper is fetched on every click, even when no navigation follows.
		TrackingHelper trackingHelper = JsrApplication.appComponent.getTrackingHelper();
		if (h != null) {
			// FLIGHTS and HOLIDAY send two tracking events before navigating, using the tile's
			// label from getAnalyticsName as the event name; HOTELS, CARS and BOOKINGS navigate
			// without tracking, and any other type does nothing.
			switch (type) {
				case FLIGHTS:
					trackingHelper.trackEventAsync(link.getAnalyticsName(type));
					trackingHelper.trackEvent("Homepage", link.getAnalyticsName(type), "quickLinkSearchText");
					SearchFlightsFragment.show(h);
					break;
				case HOTELS:
					FragmentNavigator.showHotels(link.getContext(), h);
					break;
				case HOLIDAY:
					trackingHelper.trackEventAsync(link.getAnalyticsName(type));
					trackingHelper.trackEvent("Holiday", link.getAnalyticsName(type), "quickLinkHoliday");
					FragmentNavigator.showHolidays(link.getContext(), h);
					break;
				case CARS:
					FragmentNavigator.showCarHire(link.getContext(), h);
					break;
				case BOOKINGS:
					MyTripsParentTabFragment.showIn(h);
					break;
			}
		}
	}

	HomeQuickLink$1(HomeQuickLink link, ProductType type) {
		this.link = link;
		this.type = type;
	}

	final HomeQuickLink link;
	final ProductType type;
}
