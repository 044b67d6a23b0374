/*
 * Wires the navigation fragment to its inflated layout. The constructor looks up each required
 * view in source, stores six of them into the fragment's fields, and attaches one debounced
 * listener to each clickable view; each listener forwards to one fragment handler. unbind reverses
 * this a single time, nulling those fragment fields and detaching every listener. The binding must
 * therefore be constructed before unbind runs, and unbind may be called at most once.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.NavigationItem;
import com.prinenor.jetstar.mobile.app.view.NavigationUserHeader;

import butterknife.internal.Utils;

public class NavigationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private NavigationFragment target;

  /**
   * This and the following View fields hold the clickable views only so that unbind can detach
   * their listeners.
   */
  private View myJetstarView;

  private View pushNotificationsView;

  private View logOutView;

  private View homepageView;

  private View myBookingsView;

  private View bookFlightsView;

  private View checkInView;

  private View flightStatusView;

  private View specialOffersView;

  private View carHireView;

  private View hotelsView;

  private View changeCountryView;

  private View helpView;

  private View aboutJetstarView;

  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id in source and casts the view. If the view is missing
    // or of another type, it throws IllegalStateException, using the quoted description in the
    // message.
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.billing_rate_information_textview, "field 'userNameView'", NavigationUserHeader.class);
    // A view that is both a field and a click target is found once, cast into the fragment field,
    // kept locally and given a listener. The description names both uses, so a failure points at
    // either one.
    view = Utils.findRequiredView(source, R.id.my_jetstar_profile, "field 'myJetstarButton' and method 'onMyJetstarProfileClick'");
    target.myJetstarButton = Utils.castView(view, R.id.my_jetstar_profile, "field 'myJetstarButton'", NavigationItem.class);
    myJetstarView = view;
    // Each listener keeps this binding and the fragment; the debouncing base class ignores a tap
    // that comes in before an earlier click has finished being handled.
    view.setOnClickListener(new NavigationFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.push_notifications, "field 'pushNotificationsButton' and method 'onPushNotificationsClick'");
    target.pushNotificationsButton = Utils.castView(view, R.id.push_notifications, "field 'pushNotificationsButton'", NavigationItem.class);
    pushNotificationsView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$7(this, target));
    view = Utils.findRequiredView(source, R.id.logout, "field 'logOutButton' and method 'onLogoutClick'");
    target.logOutButton = Utils.castView(view, R.id.logout, "field 'logOutButton'", NavigationItem.class);
    logOutView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$8(this, target));
    // The two build text views are fields only, with no click handler, so unbind needs nothing for
    // them beyond nulling the fragment fields.
    target.buildInformationTextView = Utils.findRequiredViewAsType(source, R.id.build_info_text, "field 'buildInformationTextView'", TextView.class);
    target.buildProdInformationTextView = Utils.findRequiredViewAsType(source, R.id.build_production_info, "field 'buildProdInformationTextView'", TextView.class);
    // From here on the views are click targets only: the fragment gets no field, and the View
    // field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.lo_header_title, "method 'onHomepageClick'");
    homepageView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$9(this, target));
    view = Utils.findRequiredView(source, R.id.my_bookings, "method 'onMyBookingsClick'");
    myBookingsView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$10(this, target));
    view = Utils.findRequiredView(source, R.id.book_flights, "method 'onBookFlightsClick'");
    bookFlightsView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$11(this, target));
    view = Utils.findRequiredView(source, R.id.checkin, "method 'onCheckInClick'");
    checkInView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$12(this, target));
    view = Utils.findRequiredView(source, R.id.flight_status, "method 'onFlightStatusClick'");
    flightStatusView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$13(this, target));
    view = Utils.findRequiredView(source, R.id.special_offers, "method 'onSpecialOffersClick'");
    specialOffersView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$14(this, target));
    view = Utils.findRequiredView(source, R.id.car_hire, "method 'onCarHireClick'");
    carHireView = view;
    // Listener class numbers do not follow the order of the views: car hire uses $2, while the
    // handlers above use $7 to $14. Each class matches its handler by the method it calls, not by
    // its number.
    view.setOnClickListener(new NavigationFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.lo_hotels, "method 'onHotelsClick'");
    hotelsView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.change_country, "method 'onChangeCountryClick'");
    changeCountryView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClick'");
    helpView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.about, "method 'onAboutJetstarClick'");
    aboutJetstarView = view;
    view.setOnClickListener(new NavigationFragment_ViewBinding$6(this, target));
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the fragment fields can still be
    // nulled after this.target becomes null.
    NavigationFragment target = this.target;
    // A second call finds target already null and throws, rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields set in the constructor are nulled; the fragment's other state is
    // left as it is.
    target.userNameView = null;
    target.myJetstarButton = null;
    target.pushNotificationsButton = null;
    target.logOutButton = null;
    target.buildInformationTextView = null;
    target.buildProdInformationTextView = null;

    // Each listener is detached before its view is dropped, so a later tap on that view no longer
    // reaches the fragment after unbind.
    myJetstarView.setOnClickListener(null);
    myJetstarView = null;
    pushNotificationsView.setOnClickListener(null);
    pushNotificationsView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    homepageView.setOnClickListener(null);
    homepageView = null;
    myBookingsView.setOnClickListener(null);
    myBookingsView = null;
    bookFlightsView.setOnClickListener(null);
    bookFlightsView = null;
    checkInView.setOnClickListener(null);
    checkInView = null;
    flightStatusView.setOnClickListener(null);
    flightStatusView = null;
    specialOffersView.setOnClickListener(null);
    specialOffersView = null;
    carHireView.setOnClickListener(null);
    carHireView = null;
    hotelsView.setOnClickListener(null);
    hotelsView = null;
    changeCountryView.setOnClickListener(null);
    changeCountryView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutJetstarView.setOnClickListener(null);
    aboutJetstarView = null;
  }
}
