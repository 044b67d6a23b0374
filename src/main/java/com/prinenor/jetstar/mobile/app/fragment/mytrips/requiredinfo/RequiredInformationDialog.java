/*
 * Shows a non-cancelable dialog that asks for the details each passenger still lacks: name, gender
 * and date of birth, as set by that passenger's compliance settings. It builds one input block per
 * passenger and marks any invalid gender or date in red. When every block passes, it sends the
 * collected values through the injected presenter. The presenter's view is this dialog between
 * onCreateView and onDestroyView; its disposables are disposed in onDestroy. A successful update
 * replaces this dialog with UpdateResultDialog.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.UsComplianceSettings;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateValidator;
import unnamed.CultureManager;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.PassengerRequiredInfo;
import unnamed.RequiredInformationPresenter;
import unnamed.RequiredInformationView;
import unnamed.ViewSetters;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

public class RequiredInformationDialog extends DialogFragment implements RequiredInformationView {
  /**
   * Injected in onCreate; the click handler reaches the repository, the update handlers and the
   * disposables through it.
   */
  public RequiredInformationPresenter presenter;
  private List<Passenger> passengers;
  private long firstDepartureDate;
  /**
   * One holder per passenger, in the order of the passengers list; the save click reads only these
   * holders.
   */
  private List<PassengerInfoViewHolder> passengerHolders = new ArrayList<>();
  @BindView(R.id.passengersContainer)
  ViewGroup passengersContainer;
  private LoadingDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before the arguments are read, because the booking reference is written
    // into the presenter.
    JsrApplication.appComponent.inject(this);

    Bundle arguments = getArguments();
    if (arguments != null) {
      passengers = (List<Passenger>) arguments.getSerializable("passengers");
      String bookingReference = arguments.getString("booking_reference");
      firstDepartureDate = arguments.getLong("first_departure_date");
      presenter.bookingReference = bookingReference;
    }

    // Back presses and outside touches do not close the dialog, so it ends only through
    // showUpdateResult.
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_required_information, container, false);
    ButterKnife.bind(this, view);

    // The update handlers call back into this dialog through presenter.view.
    presenter.view = this;

    for (Passenger passenger : passengers) {
      View passengerView = inflater.inflate(R.layout.passenger_required_information, passengersContainer, false);
      passengersContainer.addView(passengerView);

      PassengerInfoViewHolder holder = new PassengerInfoViewHolder(passengerView, firstDepartureDate);

      // Decides whether the middle-name row is shown; it is read again for each passenger.
      final boolean isMiddleNameInDOBPopUpEnabled = presenter.configuration.isMiddleNameInDOBPopUpEnabled();
      holder.passenger = passenger;
      UsComplianceSettings settings = passenger.getUsComplianceSettings();

      // dateValidated holds the name-required flag; the save click reads it to decide whether a
      // middle name is sent.
      holder.dateValidated = settings.isNameRequired();
      final boolean isNameRequired = holder.dateValidated;
      holder.nameLabel.setText(String.format("%s %s %s", passenger.getTitle(), passenger.getFirstName(), passenger.getLastName()));
      ButterKnife.apply(holder.nameViews, ViewSetters.VISIBILITY_SETTER, isNameRequired);
      if (isNameRequired) {
        holder.firstNameEditText.setText(passenger.getFirstName());
        // A name already on the booking is shown read-only; only a blank one can be typed in.
        holder.firstNameEditText.setEnabled(TextUtils.isEmpty(passenger.getFirstName()));
        holder.surnameEditText.setText(passenger.getLastName());
        holder.surnameEditText.setEnabled(TextUtils.isEmpty(passenger.getLastName()));
        ButterKnife.apply(holder.middleNameViews, ViewSetters.VISIBILITY_SETTER, isMiddleNameInDOBPopUpEnabled);
        if (isMiddleNameInDOBPopUpEnabled) {
          holder.middleNameEditText.setText(passenger.getMiddleName());
          holder.noMiddleNameCheckBox.setText(CultureManager.lookupTranslation("GL-NoMiddleNamePassport"));
          // The watcher is attached only when the middle-name row is shown.
          holder.middleNameEditText.addTextChangedListener(new MiddleNameWatcher(holder));
        }
      }

      holder.genderValidated = settings.isGenderRequired();
      final boolean isGenderRequired = holder.genderValidated;
      ButterKnife.apply(holder.genderViews, ViewSetters.VISIBILITY_SETTER, isGenderRequired);
      if (isGenderRequired) {
        Resources res = holder.rootView.getContext().getResources();
        String[] genders = res.getStringArray(R.array.gender_list);
        List<String> values = new ArrayList<>();
        for (String s : genders) {
          // Each gender key is translated in order, so spinner positions match the order of
          // gender_list.
          values.add(CultureManager.lookupTranslation(s));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(holder.rootView.getContext(), R.layout.view_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.genderSpinner.setAdapter(adapter);
        holder.genderSpinner.setOnItemSelectedListener(new GenderSpinnerListener(holder));
      }

      // nameValidated holds the date-of-birth flag; the save click uses it to decide whether to
      // check and send the date.
      holder.nameValidated = settings.isDobRequired();
      final boolean isDOBRequired = holder.nameValidated;
      ButterKnife.apply(holder.dateViews, ViewSetters.VISIBILITY_SETTER, isDOBRequired);
      if (isDOBRequired) {
        holder.dayEditText.setHint(CultureManager.lookupTranslation("GL-Day"));
        holder.loadMonths();
        // The year choices depend on the passenger type code.
        holder.loadYears(passenger.getPassengerTypeCode());
        holder.dayEditText.addTextChangedListener(new DateTextWatcher(holder));
        holder.monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener(holder));
        holder.yearSpinner.setOnItemSelectedListener(new YearSpinnerListener(holder));
      }

      passengerHolders.add(holder);
    }

    return view;
  }

  @Override
  public void onResume() {
    // Each resume makes the window background transparent, full width and wrap height, and aligns
    // it to the end edge.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.END);
    }

    super.onResume();
  }

  @Override
  public void onDestroyView() {
    // From here until the view is created again, presenter.view is null, so the loading dialog
    // is dismissed now.
    hideLoading();
    presenter.view = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Any update still in flight is disposed with the dialog, so its handlers do not run
    // afterwards.
    presenter.disposables.dispose();
    super.onDestroy();
  }

  @OnClick(R.id.saveChanges)
  void onSaveChangesButtonClick() {
    // The loop checks every holder even after one fails, so each invalid block shows its own
    // error.
    boolean allValid = true;
    for (PassengerInfoViewHolder holder : passengerHolders) {
      boolean isGenderValid = true;
      if (holder.genderValidated) {
        // Spinner position 0 counts as no gender chosen.
        isGenderValid = holder.genderSpinner.getSelectedItemPosition() != 0;
        if (isGenderValid) {
          holder.genderErrorHint.setVisibility(View.GONE);
          Drawable normalSpinnerBg = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_default);
          holder.genderSpinner.setBackground(normalSpinnerBg);
          holder.setGenderTextColor(R.color.textColorPrimary);
        } else {
          holder.genderErrorHint.setVisibility(View.VISIBLE);
          Drawable errorSpinnerBg = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_error);
          holder.genderSpinner.setBackground(errorSpinnerBg);
          holder.setGenderTextColor(R.color.red);
        }
      }

      boolean isDateValid = true;
      if (holder.nameValidated) {
        String day = holder.dayEditText.getText().toString();
        int month = holder.monthSpinner.getSelectedItemPosition();
        String year = (String) holder.yearSpinner.getSelectedItem();

        // The month is the spinner position, not zero-padded; day "5", position 3 and year "1990"
        // give "5/3/1990", which is checked against "dd/MM/yyyy".
        final String dateString = day + "/" + month + "/" + year;
        isDateValid = DateValidator.isValidDate(dateString, "dd/MM/yyyy");
        if (isDateValid) {
          // The accepted range depends on the passenger type
          String passengerType = holder.passenger.getPassengerTypeCode();
          switch (passengerType) {
            case "ADT":
              // Adults are checked with the bounds 12 and 123.
              isDateValid = DateValidator.isDaysWithinRange(Integer.parseInt(day), month, Integer.parseInt(year),
                  holder.passengerNumber, 12, 123);
              break;

            case "CHD":
              // Children are checked with the bounds 2 and 12.
              isDateValid = DateValidator.isDaysWithinRange(Integer.parseInt(day), month, Integer.parseInt(year),
                  holder.passengerNumber, 2, 12);
              break;

            default:
              // Any other passenger type code fails the date check.
              isDateValid = false;
              break;
          }
        }

        if (isDateValid) {
          holder.dateErrorHint.setVisibility(View.GONE);
          Drawable normalSpinnerBg = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_default);
          holder.dayEditText.setBackground(ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.edit_text_background_default));
          holder.monthSpinner.setBackground(normalSpinnerBg);
          holder.yearSpinner.setBackground(normalSpinnerBg);
          holder.setDateTextColor(R.color.textColorPrimary);
        } else {
          holder.dateErrorHint.setVisibility(View.VISIBLE);
          holder.dayEditText.setBackground(ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.edit_text_background_error));
          final Drawable errorSpinnerBg = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_error);
          holder.monthSpinner.setBackground(errorSpinnerBg);
          holder.yearSpinner.setBackground(errorSpinnerBg);
          holder.setDateTextColor(R.color.red);
        }
      }

      // Fields a passenger does not need stay true and cannot fail.
      allValid &= isGenderValid && isDateValid;
    }

    if (allValid) {
      List<PassengerRequiredInfo> updatePassengers = new ArrayList<>();
      for (PassengerInfoViewHolder viewHolder : passengerHolders) {
        // First and last names come from the passenger, not from the edit texts. Fields that were
        // not required are sent as null. The day and year are parsed only after the date check
        // above has passed.
        updatePassengers.add(new PassengerRequiredInfo(viewHolder.passenger.getFirstName(),
            viewHolder.dateValidated ? viewHolder.middleNameEditText.getText().toString() : null,
            viewHolder.passenger.getLastName(),
            viewHolder.genderValidated ? (String) viewHolder.genderSpinner.getSelectedItem() : null,
            viewHolder.nameValidated ? Integer.parseInt(viewHolder.dayEditText.getText().toString()) : null,
            viewHolder.nameValidated ? viewHolder.monthSpinner.getSelectedItemPosition() : null,
            viewHolder.nameValidated ? Integer.parseInt((String) viewHolder.yearSpinner.getSelectedItem()) : null));
      }
      // presenter.view is this dialog here, since it was set in onCreateView.
      presenter.view.showLoading();
      // The repository load and the update run on the io scheduler; the success and error handlers
      // run on the main thread.
      Disposable disposable = presenter.repository.load()
          .flatMapCompletable(new RequiredInformationPresenter.UpdateRequestFunction(presenter, updatePassengers))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new RequiredInformationPresenter.UpdateSuccessHandler(presenter),
              new RequiredInformationPresenter.UpdateErrorHandler(presenter));
      // Tracking the subscription lets onDestroy dispose it.
      presenter.disposables.add(disposable);
    }
  }

  @Override
  public final void showLoading() {
    // A new loading dialog replaces the reference on each call.
    loadingDialog = LoadingDialogs.create(getContext(), "GL-Loading", true);
    loadingDialog.show();
  }

  @Override
  public final void hideLoading() {
    // This is null until showLoading has run, which onDestroyView relies on.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public final void showUpdateResult() {
    new UpdateResultDialog().show(getFragmentManager(), "UpdateResultDialog");
    // Dismissing with state loss allowed does not throw after the state has been saved.
    dismissAllowingStateLoss();
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Adds the dialog in a new transaction and commits it, instead of using the base show.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commit();
  }
}
