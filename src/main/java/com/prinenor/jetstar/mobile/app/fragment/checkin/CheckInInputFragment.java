/*
 * Check-in input screen: the user types a booking reference and an email, and the check-in button
 * starts a background booking fetch through the BookingRetriever presenter. The fragment is that
 * presenter's listener. It is registered in onViewCreated and cleared in onDestroyView, and its
 * callbacks are showLoading, hideLoading, onUnavailable, onLoadFailed and onBookingLoaded. A
 * loaded booking is handed to CheckInNavigator to open the next check-in screen. The what-is-next
 * text toggles the visibility of the step container and its four instruction steps. presenter is
 * assigned from outside and must be non-null before onViewCreated runs.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.BookingCallback;
import unnamed.BookingRetriever;
import unnamed.BookingRetriever$1;
import unnamed.BookingRetriever$2;
import unnamed.BookingRetriever$3;
import unnamed.CheckInNavigator;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.RefreshListener;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ViewSetters;
import io.reactivex.schedulers.Schedulers;

public class CheckInInputFragment extends BaseFragment implements RefreshListener, BookingCallback {
  @BindView(R.id.what_is_next_text)
  TextView whatIsNextText;
  @BindView(R.id.step_one)
  View stepOne;
  @BindView(R.id.step_two)
  View stepTwo;
  @BindView(R.id.step_three)
  View stepThree;
  @BindView(R.id.step_four)
  View stepFour;
  @BindView(R.id.booking_reference_edit)
  EditText bookingReferenceEditText;
  @BindView(R.id.booking_reference_error_message)
  JsrTextView bookingReferenceErrorMessage;
  @BindView(R.id.could_not_retrieve_booking_error_message)
  JsrTextView couldNotRetrieveBookingErrorMessage;
  @BindView(R.id.email_error_message)
  JsrTextView emailErrorMessage;
  @BindView(R.id.email_edit)
  EditText emailEditText;
  /**
   * Holds the container plus the four steps, so one ButterKnife.apply call shows or hides all of
   * them together.
   */
  @BindViews({R.id.step_container, R.id.step_one, R.id.step_two, R.id.step_three, R.id.step_four})
  List<View> stepsViews;

  public CheckInNavigator navigator;
  public BookingRetriever presenter;

  /**
   * Created the first time showLoading runs, then reused for every later fetch.
   */
  private LoadingDialog progressDialog;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_check_in_input, container, false);
    ButterKnife.bind(this, rootView);

    // Input is upper-cased and then capped at six characters. For example, pasting "abc1234"
    // leaves "ABC123".
    bookingReferenceEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});

    // Each step gets its number text and a key passed to setTranslatedText, through a throwaway
    // StepViewHolder.
    setStep(stepOne, "1", "GL-MobileCheckInStep1");
    setStep(stepTwo, "2", "GL-MobileCheckInStep2");
    setStep(stepThree, "3", "GL-MobileCheckInStep3");
    setStep(stepFour, "4", "GL-MobileCheckInStep4");

    // The steps start hidden, so the first tap on the what-is-next text shows them if that text
    // starts unselected.
    hideSteps();

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Registers this fragment so the presenter's listener callbacks reach this view. presenter
    // must already be assigned.
    presenter.listener = this;
  }

  @Override
  public void onResume() {
    super.onResume();
    showNativeHeader();
    setBackEnabled(false);
    setRefreshEnabled(false);
  }

  @Override
  public void onDestroyView() {
    // The dialog is dismissed and the listener cleared before the view goes away, and the stored
    // fetch subscriptions are cleared. Callbacks after this point would find a null listener.
    hideLoading();
    presenter.listener = null;
    presenter.subscriptions.clear();

    super.onDestroyView();
  }

  @OnClick(R.id.what_is_next_text)
  void onWhatIsNextClick() {
    // loading is the new selected state, the inverse of the current one. When true, all five step
    // views are made visible; when false, hideSteps hides them.
    boolean loading = !whatIsNextText.isSelected();

    whatIsNextText.setSelected(loading);

    if (loading) {
      ButterKnife.apply(stepsViews, ViewSetters.VISIBILITY_SETTER, true);
    } else {
      hideSteps();
    }
  }

  @OnClick(R.id.check_in_button)
  void onCheckInClick() {
    // A field counts as filled when it has any characters, spaces included. The values sent on to
    // the fetch are trimmed.
    boolean bookingReferenceValid = isFilled(bookingReferenceEditText);
    boolean emailValid = isFilled(emailEditText);

    // Each error message depends only on its own field, so both can show at once when both fields
    // are empty.
    bookingReferenceErrorMessage.setVisibility(bookingReferenceValid ? View.GONE : View.VISIBLE);
    emailErrorMessage.setVisibility(emailValid ? View.GONE : View.VISIBLE);

    boolean valid = bookingReferenceValid && emailValid;

    if (valid) {
      BookingRetriever retriever = presenter;
      String bookingReference = bookingReferenceEditText.getText().toString().trim();
      String email = emailEditText.getText().toString().trim();
      // Clears a cancel left over from an earlier dialog. Then listener.showLoading opens the
      // dialog, and onUnavailable hides any earlier could-not-retrieve message. The listener here
      // is this fragment, set in onViewCreated.
      retriever.cancelled = false;
      retriever.listener.showLoading();
      retriever.listener.onUnavailable();
      // Fetch the booking in the background and deliver the result on the main thread.
      Disposable subscription = Single.create(new BookingRetriever$3(retriever, bookingReference, email))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BookingRetriever$1(retriever), new BookingRetriever$2(retriever));
      // Kept in the presenter's subscriptions so onDestroyView can clear the fetch together with
      // the view.
      retriever.subscriptions.add(subscription);
    }
  }

  @Override
  public final void showLoading() {
    // The cancel listener is attached once, at creation. Cancelling the dialog sets
    // presenter.cancelled through CheckInInputFragment$1.
    if (progressDialog == null) {
      progressDialog = LoadingDialogs.create(getContext(), "GL-FetchingBookings", new CheckInInputFragment$1(this));
    }

    progressDialog.show();
  }

  @Override
  public final void hideLoading() {
    // Does nothing if showLoading never ran, which is the case when onDestroyView calls it before
    // any fetch.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public final void onLoadFailed() {
    // Shows the could-not-retrieve message. The next check-in attempt hides it again through
    // onUnavailable.
    couldNotRetrieveBookingErrorMessage.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onUnavailable() {
    couldNotRetrieveBookingErrorMessage.setVisibility(View.GONE);
  }

  @Override
  public final void onBookingLoaded(Booking booking) {
    // Opens the check-in screen for the loaded booking through the fragment manager, using the
    // static navigator method.
    CheckInNavigator.openRociCheckIn(getFragmentManager(), booking);
  }

  private void hideSteps() {
    ButterKnife.apply(stepsViews, ViewSetters.VISIBILITY_SETTER, false);
  }

  /**
   * The holder exists only to bind the two texts and is not kept after the call.
   */
  private static void setStep(View stepTree, String number, String text) {
    new StepViewHolder(stepTree).bind(number, text);
  }

  /**
   * Only true emptiness fails, so a field of blanks counts as filled.
   */
  private static boolean isFilled(EditText editText) {
    return !editText.getText().toString().isEmpty();
  }
}
