/*
 * Holds the views and state for one passenger's details form. The constructor binds the name,
 * gender and birth-date views from rootView, and the listener classes in this package read those
 * fields to clear error styling. loadMonths and loadYears fill the date spinners, and the two
 * color methods recolor the current selections. rootView supplies the Context for every resource
 * lookup, so the constructor sets it before anything else.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.CultureManager;
import unnamed.DateValidator;
import android.support.v4.content.ContextCompat;

/**
 * Holder for an individual passenger's details
 */
public class PassengerInfoViewHolder {

    /**
     * Matches exactly one ASCII letter; MiddleNameWatcher applies it only to the first character
     * of the middle name.
     */
    static final Pattern letterPattern = Pattern.compile("[a-zA-Z]");
    View rootView;
    Passenger passenger;
    DateValidator validationHelper;

    @BindView(R.id.passenger_info_name_label) TextView nameLabel;
    @BindView(R.id.passenger_info_given_name) EditText firstNameEditText;
    @BindView(R.id.passenger_info_middle_name) EditText middleNameEditText;
    @BindView(R.id.passenger_info_no_middle_name) CheckBox noMiddleNameCheckBox;
    @BindView(R.id.passenger_info_surname) EditText surnameEditText;

    @BindView(R.id.passenger_info_gender_spinner) Spinner genderSpinner;
    @BindView(R.id.passenger_info_gender_error_message) View genderErrorHint;

    @BindView(R.id.passenger_info_date_day) EditText dayEditText;
    @BindView(R.id.passenger_info_date_month) Spinner monthSpinner;
    @BindView(R.id.passenger_info_date_year) Spinner yearSpinner;
    @BindView(R.id.passenger_info_date_error_message) View dateErrorHint;

    @BindViews({R.id.personalInformation_monkantiLabel_label, R.id.passenger_info_given_name, R.id.personalInformation_nameLabel,
            R.id.passenger_info_middle_name, R.id.passenger_info_no_middle_name,
            R.id.personalInformation_surnameLabel, R.id.passenger_info_surname})
    List<View> nameViews;
    /**
     * These ids also appear in nameViews, so both lists hold the same view objects.
     */
    @BindViews({R.id.personalInformation_nameLabel, R.id.passenger_info_middle_name, R.id.passenger_info_no_middle_name})
    List<View> middleNameViews;
    @BindViews({R.id.personalInformation_genderLabel, R.id.passenger_info_gender_spinner})
    List<View> genderViews;

    @BindViews({R.id.personalInformation_birthDateLabel, R.id.passenger_info_date_day,
            R.id.passenger_info_date_month, R.id.passenger_info_date_year})
    List<View> dateViews;


    public PassengerInfoViewHolder(final View rootView, long passengerViewId) {
        this.rootView = rootView;
        // Fills every @BindView and @BindViews field from rootView. A missing id fails here, and
        // the fields stay null until this returns.
        ButterKnife.bind(this, rootView);

        validationHelper = new DateValidator();

        this.passengerNumber = passengerViewId;
    }

    long passengerNumber;

    /**
     * These flags start false; nothing in this class sets or reads them.
     */
    boolean nameValidated;
    boolean genderValidated;
    boolean dateValidated;


    @OnCheckedChanged(R.id.passenger_info_no_middle_name)
    void onNoMiddleNameCheckedChanged(CompoundButton checkbox, boolean checked) {
        middleNameEditText.setEnabled(!checked);
        // Unchecking only re-enables the field and does not bring back earlier text. Checking
        // clears it with setText(null), which leaves an empty field and fires any text watchers on
        // it.
        if (checked) {
            // Remove any input
            middleNameEditText.setText(null);
        }
    }

    final void loadMonths() {
        String[] extraMonths = rootView.getContext().getResources().getStringArray(R.array.add_extra_month);
        List<String> months = new ArrayList<>();
        for (String month : extraMonths) {
            // Each array entry goes through the translation lookup, so the spinner shows the
            // returned text in the resource array's order.
            months.add(CultureManager.lookupTranslation(month));
        }

        ArrayAdapter<String> monthArray = new ArrayAdapter<>(rootView.getContext(), R.layout.passenger_spinner_item, months);
        monthArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthArray);
    }

    final void loadYears(String passengerType) {
        List<String> years = new ArrayList<>();
        years.add(CultureManager.lookupTranslation("GL-Year"));

        Calendar cal = Calendar.getInstance();
        int initialYear = cal.get(Calendar.YEAR);
        // With current year Y, the default case lists Y down to Y-123, which is 124 years. "ADT"
        // starts at Y-12 (112 years), "CHD" runs from Y-2 to Y-12 (11 years) and "INF" runs from Y
        // to Y-2 (3 years). Any other type keeps the default, and a null type throws on the
        // switch.
        int numYears = 123;
        int finalYear = initialYear - numYears;
        switch (passengerType) {
            case "ADT":
                initialYear = initialYear - 12;
                break;
            case "CHD":
                initialYear = initialYear - 2;
                finalYear = initialYear - 10;
                break;
            case "INF":
                finalYear = initialYear - 2;
                break;
            default:
                break;
        }

        int currentYear = initialYear;
        // Both ends are inclusive, and the list runs newest first after the placeholder at index
        // 0.
        while (currentYear >= finalYear) {
            years.add(Integer.toString(currentYear));
            currentYear -= 1;
        }
        ArrayAdapter<String> yearArray = new ArrayAdapter<>(rootView.getContext(), R.layout.passenger_spinner_item, years);
        yearSpinner.setAdapter(yearArray);
    }

    final void setGenderTextColor(int color) {
        View genderSelectedView = genderSpinner.getSelectedView();
        // getSelectedView is null when no item view is laid out, for example with an empty adapter
        // or before the first layout, and then nothing is recolored. The cast assumes the item
        // layout's root is a TextView.
        if (genderSelectedView != null) {
            ((TextView) genderSelectedView).setTextColor(ContextCompat.getColor(rootView.getContext(), color));
        }
    }

    final void setDateTextColor(int color) {
        // color is a color resource id, resolved once here and used for the day text, its hint and
        // both spinner selections.
        int textColor = ContextCompat.getColor(rootView.getContext(), color);
        dayEditText.setTextColor(textColor);
        dayEditText.setHintTextColor(textColor);

        View selectedItem = monthSpinner.getSelectedView();
        if (selectedItem != null) {
            ((TextView) selectedItem).setTextColor(textColor);
        }

        selectedItem = yearSpinner.getSelectedView();
        if (selectedItem != null) {
            ((TextView) selectedItem).setTextColor(textColor);
        }
    }
}
