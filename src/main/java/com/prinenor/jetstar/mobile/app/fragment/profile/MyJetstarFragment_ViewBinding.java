/*
 * Connects MyJetstarFragment's layout to its fields and click handlers. The constructor looks up
 * two fields and eight clickable views, and each click calls the matching fragment method through
 * a debouncing listener. Every clickable view is also kept in a field so that unbind can detach
 * its listener later. ButterKnife.bind in onCreateView creates this object, and the fragment's
 * onDestroyView calls unbind exactly once.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.ClubJetstarMenuContainer;

public class MyJetstarFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; set to null first in unbind so a repeated call can
   * be detected.
   */
  private MyJetstarFragment target;

  /**
   * Each of these view fields exists only so that unbind can remove the listener it was given.
   */
  private View accountSettingsView;

  private View personalDetailsView;

  private View creditCardsView;

  private View emailPreferencesView;

  private View pushNotificationsView;

  private View travelCompanionsView;

  private View travelDocumentsView;

  private View deactivateAccountView;

  public MyJetstarFragment_ViewBinding(final MyJetstarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the layout lacks the id,
    // so a layout change that drops a view fails at bind time rather than at use.
    target.deactivateAccountLayout = Utils.findRequiredView(source, R.id.deactivate_account, "field 'deactivateAccountLayout'");
    target.clubMenuContainer = Utils.findRequiredViewAsType(source, R.id.club_jetstar_layout, "field 'clubMenuContainer'", ClubJetstarMenuContainer.class);
    view = Utils.findRequiredView(source, R.id.my_profile_account_settings, "method 'onAccountSettingsClicked'");
    accountSettingsView = view;
    // DebouncingOnClickListener ignores a second tap that follows the first almost immediately, so
    // a fast double tap adds one fragment instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAccountSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_personal_details, "method 'onPersonalDetailsClicked'");
    personalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPersonalDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_credit_cards, "method 'onCreditCardsClicked'");
    creditCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCreditCardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_email_preferences, "method 'onEmailPreferencesClicked'");
    emailPreferencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onEmailPreferencesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_push_notifications, "method 'onPushNotificationsClicked'");
    pushNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPushNotificationsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_travel_companions, "method 'onTravelCompanionsClicked'");
    travelCompanionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onTravelCompanionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_travel_documents, "method 'onTravelDocumentClicked'");
    travelDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onTravelDocumentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.deactivate_account_btn, "method 'onDeactivateAccountClicked'");
    deactivateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDeactivateAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyJetstarFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its view references once its view is destroyed.
    target.deactivateAccountLayout = null;
    target.clubMenuContainer = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // detached views no longer keep it reachable.
    accountSettingsView.setOnClickListener(null);
    accountSettingsView = null;
    personalDetailsView.setOnClickListener(null);
    personalDetailsView = null;
    creditCardsView.setOnClickListener(null);
    creditCardsView = null;
    emailPreferencesView.setOnClickListener(null);
    emailPreferencesView = null;
    pushNotificationsView.setOnClickListener(null);
    pushNotificationsView = null;
    travelCompanionsView.setOnClickListener(null);
    travelCompanionsView = null;
    travelDocumentsView.setOnClickListener(null);
    travelDocumentsView = null;
    deactivateAccountView.setOnClickListener(null);
    deactivateAccountView = null;
  }
}
