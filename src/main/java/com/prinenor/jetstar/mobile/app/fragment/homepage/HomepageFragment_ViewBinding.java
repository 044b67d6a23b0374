/*
 * ButterKnife binding for the home page fragment. The constructor finds each required view in the
 * source tree, stores it in the fragment's fields and attaches debounced click listeners that call
 * the fragment's handlers. The three clickable views are also kept here, so unbind can remove
 * their listeners after it has nulled the fragment fields. Build one binding per inflated view and
 * unbind it once; a second unbind throws.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.MarketingWidget;
import com.prinenor.jetstar.mobile.app.view.home.HomeDestinationsWidget;
import com.prinenor.jetstar.mobile.app.view.home.HomeHeroCardWidget;
import com.prinenor.jetstar.mobile.app.view.home.nextflight.MyTripsWidget;

/**
 * Binds HomepageFragment's views and its three click handlers; unbind undoes it once.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  /**
   * Kept apart from target.defaultViewWidget so unbind can still clear its listener after that
   * fragment field is nulled.
   */
  private View defaultViewWidgetView;

  /**
   * The sign-up and log-in buttons have no fragment field, so this reference and logInView are the
   * only way unbind reaches them.
   */
  private View signUpView;

  private View logInView;

  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout that
    // lacks any of these views fails at bind time, not later.
    target.loginWidget = Utils.findRequiredView(source, R.id.home_login_widget, "field 'loginWidget'");
    // This view is both a fragment field and a click target, so its description names both.
    view = Utils.findRequiredView(source, R.id.home_default_view, "field 'defaultViewWidget' and method 'onDefaultHomeViewClicked'");
    target.defaultViewWidget = view;
    defaultViewWidgetView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefaultHomeViewClicked();
      }
    });
    // findRequiredViewAsType also checks the view's class and throws when the view is not a
    // HomeDestinationsWidget.
    target.popularDestinationsWidget = Utils.findRequiredViewAsType(source, R.id.home_popular_destinations, "field 'popularDestinationsWidget'", HomeDestinationsWidget.class);
    target.myTripsWidget = Utils.findRequiredViewAsType(source, R.id.home_my_trips_widget, "field 'myTripsWidget'", MyTripsWidget.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SwipeRefreshLayout.class);
    target.marketingWidget = Utils.findRequiredViewAsType(source, R.id.home_marketing_widget, "field 'marketingWidget'", MarketingWidget.class);
    target.heroWidget = Utils.findRequiredViewAsType(source, R.id.home_hero_widget, "field 'heroWidget'", HomeHeroCardWidget.class);
    target.campaignBannerView = Utils.findRequiredView(source, R.id.home_campaign_banner, "field 'campaignBannerView'");
    target.specialOffersListView = Utils.findRequiredView(source, R.id.home_special_offers, "field 'specialOffersListView'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", BannerContainer.class);
    target.lastUpdated = Utils.findRequiredViewAsType(source, R.id.home_last_updated, "field 'lastUpdated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_sign_up_button, "method 'onSignUpButtonClicked'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_log_in_button, "method 'onLogInButtonClicked'");
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWidget = null;
    target.defaultViewWidget = null;
    target.popularDestinationsWidget = null;
    target.myTripsWidget = null;
    target.ptrLayout = null;
    target.marketingWidget = null;
    target.heroWidget = null;
    target.campaignBannerView = null;
    target.specialOffersListView = null;
    target.bannerContainer = null;
    target.lastUpdated = null;

    // Listeners are removed through the saved views because the fragment fields above are already
    // null.
    defaultViewWidgetView.setOnClickListener(null);
    defaultViewWidgetView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    logInView.setOnClickListener(null);
    logInView = null;
  }
}
