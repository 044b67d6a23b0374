/*
 * Binds SearchFlightsFragment's view fields from its inflated layout and wires seven clickable
 * views to the fragment's click handlers, through listener classes $1 to $7. The constructor looks
 * up each required view by id. A missing view, or one of the wrong type, makes ButterKnife's Utils
 * throw an exception whose message contains the quoted description. unbind() undoes all of this:
 * it nulls the fragment's view fields and detaches every listener. It may run only once per
 * binding.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.ChangeCountWidget;
import com.prinenor.jetstar.mobile.app.view.RecentSearchesContainer;
import com.prinenor.jetstar.mobile.app.view.ToggleButtonsWidget;

import butterknife.internal.Utils;

public class SearchFlightsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding is already cleared.
   */
  private SearchFlightsFragment target;

  /**
   * The seven View fields keep each clickable view so unbind can detach its listener. Five of them
   * (origin, destination, departing, specific assistance, child travelling) have no matching
   * fragment field.
   */
  private View returningButtonView;

  private View searchButtonView;

  private View originButtonView;

  private View destinationButtonView;

  private View departingButtonView;

  private View specificAssistanceButtonView;

  private View childTravellingButtonView;

  /**
   * source must be the root of a layout containing every id below. Lookups stop at the first
   * missing id, and the fields assigned before that point stay set.
   */
  public SearchFlightsFragment_ViewBinding(SearchFlightsFragment target, View source) {
    this.target = target;

    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    View returningButton;
    // The returning button is both a fragment field and a click target, so the same instance goes
    // to the fragment, to returningButtonView, and gets listener $1.
    returningButton = Utils.findRequiredView(source, R.id.returning_button, "field 'returningButton' and method 'onReturningButtonClick'");
    target.returningButton = returningButton;
    returningButtonView = returningButton;
    returningButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$1(this, target));
    View searchButton;
    searchButton = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onSearchButtonClick'");
    target.searchButton = searchButton;
    searchButtonView = searchButton;
    searchButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$2(this, target));
    // The view-only fields below get no listener, so unbind only needs to null them.
    target.timeDivider = Utils.findRequiredView(source, R.id.time_divider, "field 'timeDivider'");
    target.adultCount = Utils.findRequiredViewAsType(source, R.id.adult_count, "field 'adultCount'", ChangeCountWidget.class);
    target.childCount = Utils.findRequiredViewAsType(source, R.id.child_count, "field 'childCount'", ChangeCountWidget.class);
    target.infantCount = Utils.findRequiredViewAsType(source, R.id.infant_count, "field 'infantCount'", ChangeCountWidget.class);
    target.recentSearchesContainer = Utils.findRequiredViewAsType(source, R.id.recent_searches_container, "field 'recentSearchesContainer'", RecentSearchesContainer.class);
    target.flightType = Utils.findRequiredViewAsType(source, R.id.flight_type, "field 'flightType'", ToggleButtonsWidget.class);
    View originButton;
    // The origin view only has a click handler, so originButtonView is the sole reference to it
    // for unbind.
    originButton = Utils.findRequiredView(source, R.id.choose_origin, "method 'onChooseOriginClick'");
    originButtonView = originButton;
    originButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$3(this, target));
    View destinationButton;
    destinationButton = Utils.findRequiredView(source, R.id.choose_destination, "method 'onChooseDestinationClick'");
    destinationButtonView = destinationButton;
    destinationButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$4(this, target));
    View departingButton;
    departingButton = Utils.findRequiredView(source, R.id.departing_date, "method 'onDepartingButtonClick'");
    departingButtonView = departingButton;
    departingButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$5(this, target));
    View specificAssistanceButton;
    specificAssistanceButton = Utils.findRequiredView(source, R.id.specific_assistance, "method 'onSpecificAssistanceClick'");
    specificAssistanceButtonView = specificAssistanceButton;
    specificAssistanceButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$6(this, target));
    View childTravellingButton;
    childTravellingButton = Utils.findRequiredView(source, R.id.child_travelling, "method 'onChildTravellingClick'");
    childTravellingButtonView = childTravellingButton;
    childTravellingButton.setOnClickListener(new SearchFlightsFragment_ViewBinding$7(this, target));
  }

  @Override
  public void unbind() {
    SearchFlightsFragment target = this.target;
    // A second unbind throws here, before anything is touched, so an unbind runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollContainer = null;
    target.returningButton = null;
    target.searchButton = null;
    target.timeDivider = null;
    target.adultCount = null;
    target.childCount = null;
    target.infantCount = null;
    target.recentSearchesContainer = null;
    target.flightType = null;

    // Each listener holds the fragment. Setting it to null stops the views from keeping the
    // fragment reachable or forwarding clicks after unbind.
    returningButtonView.setOnClickListener(null);
    returningButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    originButtonView.setOnClickListener(null);
    originButtonView = null;
    destinationButtonView.setOnClickListener(null);
    destinationButtonView = null;
    departingButtonView.setOnClickListener(null);
    departingButtonView = null;
    specificAssistanceButtonView.setOnClickListener(null);
    specificAssistanceButtonView = null;
    childTravellingButtonView.setOnClickListener(null);
    childTravellingButtonView = null;
  }
}
