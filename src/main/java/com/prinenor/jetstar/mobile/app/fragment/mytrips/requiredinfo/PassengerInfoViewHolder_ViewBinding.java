/*
 * Wires a PassengerInfoViewHolder to its layout and later releases it. The constructor looks up
 * each view by id from source, casts it to the field's type, assigns it and attaches a
 * checked-change listener that forwards to onNoMiddleNameCheckedChanged. unbind reverses this by
 * nulling every field and removing that listener, and it can succeed only once.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class PassengerInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private PassengerInfoViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on the checkbox.
   */
  private View noMiddleNameView;

  public PassengerInfoViewHolder_ViewBinding(final PassengerInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // Each description string names the field, or the field and method, to report when the id is
    // missing or of the wrong type.
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.passenger_info_name_label, "field 'nameLabel'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.passenger_info_given_name, "field 'firstNameEditText'", EditText.class);
    target.middleNameEditText = Utils.findRequiredViewAsType(source, R.id.passenger_info_middle_name, "field 'middleNameEditText'", EditText.class);
    // The checkbox is looked up once and serves both as the field value and as the listener
    // target, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.passenger_info_no_middle_name, "field 'noMiddleNameCheckBox' and method 'onNoMiddleNameCheckedChanged'");
    target.noMiddleNameCheckBox = Utils.castView(view, R.id.passenger_info_no_middle_name, "field 'noMiddleNameCheckBox'", CheckBox.class);
    noMiddleNameView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Fires on any checked change, including a programmatic setChecked, so the holder's
        // enable-and-clear logic runs then too.
        target.onNoMiddleNameCheckedChanged(button, checked);
      }
    });
    target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.passenger_info_surname, "field 'surnameEditText'", EditText.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.passenger_info_gender_spinner, "field 'genderSpinner'", Spinner.class);
    target.genderErrorHint = Utils.findRequiredView(source, R.id.passenger_info_gender_error_message, "field 'genderErrorHint'");
    target.dayEditText = Utils.findRequiredViewAsType(source, R.id.passenger_info_date_day, "field 'dayEditText'", EditText.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.passenger_info_date_month, "field 'monthSpinner'", Spinner.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.passenger_info_date_year, "field 'yearSpinner'", Spinner.class);
    target.dateErrorHint = Utils.findRequiredView(source, R.id.passenger_info_date_error_message, "field 'dateErrorHint'");
    // These list ids repeat ids already bound above, and findRequiredView returns the same view
    // objects, so list entries and single fields refer to the same views.
    target.nameViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.personalInformation_monkantiLabel_label, "field 'nameViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_given_name, "field 'nameViews'"), Utils.findRequiredView(source, R.id.personalInformation_nameLabel, "field 'nameViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_middle_name, "field 'nameViews'"), Utils.findRequiredView(source, R.id.passenger_info_no_middle_name, "field 'nameViews'"),
        Utils.findRequiredView(source, R.id.personalInformation_surnameLabel, "field 'nameViews'"), Utils.findRequiredView(source, R.id.passenger_info_surname, "field 'nameViews'")});
    target.middleNameViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.personalInformation_nameLabel, "field 'middleNameViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_middle_name, "field 'middleNameViews'"), Utils.findRequiredView(source, R.id.passenger_info_no_middle_name, "field 'middleNameViews'")});
    target.genderViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.personalInformation_genderLabel, "field 'genderViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_gender_spinner, "field 'genderViews'")});
    target.dateViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.personalInformation_birthDateLabel, "field 'dateViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_date_day, "field 'dateViews'"), Utils.findRequiredView(source, R.id.passenger_info_date_month, "field 'dateViews'"),
        Utils.findRequiredView(source, R.id.passenger_info_date_year, "field 'dateViews'")});
  }

  @Override
  public void unbind() {
    PassengerInfoViewHolder target = this.target;
    // The target is read, checked and cleared before any field is touched, so a second call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLabel = null;
    target.firstNameEditText = null;
    target.middleNameEditText = null;
    target.noMiddleNameCheckBox = null;
    target.surnameEditText = null;
    target.genderSpinner = null;
    target.genderErrorHint = null;
    target.dayEditText = null;
    target.monthSpinner = null;
    target.yearSpinner = null;
    target.dateErrorHint = null;
    // Lists are nulled as whole references; the views in them are left unchanged.
    target.nameViews = null;
    target.middleNameViews = null;
    target.genderViews = null;
    target.dateViews = null;

    ((CompoundButton) noMiddleNameView).setOnCheckedChangeListener(null);
    // The listener was detached just above, so the checkbox no longer calls into the holder;
    // dropping this reference completes the release.
    noMiddleNameView = null;
  }
}
