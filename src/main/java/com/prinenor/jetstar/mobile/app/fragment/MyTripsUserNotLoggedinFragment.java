/*
 * Shown in My Trips when no user is logged in, this screen lets the user open the login flow or
 * look up a single booking by reference and email. The find action first checks that both fields
 * are non-empty. It then shows a cancellable loading dialog and passes the trimmed values to
 * BookingRefresher. Success navigates to the trip summary; failure re-enables the button and shows
 * an error. The screen finishes itself on resume when a session already exists, and, while
 * started, on any signed-in LoginEvent from the event bus.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.BaseFragment;
import unnamed.BookingRefreshListener;
import unnamed.BookingRefresher;
import unnamed.EmptyLoginCallback;
import unnamed.EventBusHelper;
import unnamed.FragmentNavigator;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.LoginEvent;
import unnamed.LoginManager;
import unnamed.MessageVisibilityEvent;
import unnamed.RefreshListener;
import unnamed.SignupEntry;
import org.greenrobot.eventbus.Subscribe;

public class MyTripsUserNotLoggedinFragment extends BaseFragment implements RefreshListener {

  @BindView(R.id.booking_reference_edit) EditText bookingReferenceEdit;
  @BindView(R.id.email_edit) EditText emailEdit;
  @BindView(R.id.find_booking_button) JsrButton findBookingButton;
  @BindView(R.id.booking_reference_error_message) JsrTextView bookingReferenceErrorMessage;
  @BindView(R.id.email_error_message) JsrTextView emailErrorMessage;
  @BindView(R.id.find_booking_error_message) JsrTextView couldNotRetrieveBookingErrorMessage;

  /**
   * This class never assigns the field, yet onResume and the login click use it without a null
   * check, so it has to be set before either one runs.
   */
  public LoginManager userSession;
  LoadingDialog progressDialog;
  Unbinder unbinder;

  @Override public void onCreate(Bundle b) {
    super.onCreate(b);

    getActivity();
    AdobeTracker.trackState(getScreenName(R.string.mytrips_state_no_user), null);
  }

  @Override public void onStart() {
    super.onStart();
    // The fragment is registered only between onStart and onStop, so updateLogin receives no
    // LoginEvent while the screen is stopped.
    EventBusHelper.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBusHelper.unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding sets the bound view fields to null, so any callback that outlives the view has to
    // check them first, as onRefreshFailed does.
    unbinder.unbind();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v  = inflater.inflate(R.layout.fragment_my_trips_not_logged_in, null);
    unbinder = ButterKnife.bind(this, v);

    // The filters force upper case and keep at most six characters; for example, typing 'abc1234'
    // leaves 'ABC123'.
    bookingReferenceEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(6) });

    bookingReferenceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // The field's error message hides as soon as the user focuses the field again, before
          // any new validation.
          bookingReferenceErrorMessage.setVisibility(View.GONE);
        }
      }
    });

    emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          emailErrorMessage.setVisibility(View.GONE);
        }
      }
    });

    if (getRightActionBar() != null) {
      getRightActionBar().show();
    }

    return v;
  }

  @OnClick(R.id.log_in_button)
  void onLoginButtonClicked() {
    userSession.showLoginScreen((HomeActivity)getActivity(), SignupEntry.SignupEntryHome, new EmptyLoginCallback() {
      @Override public void onLoginResult(boolean success) {
        super.onLoginResult(success);
        if (success) {
          EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
        }
      }
    });
  }

  @OnClick(R.id.find_booking_button)
  void onFindBookingButtonClicked() {
    couldNotRetrieveBookingErrorMessage.setVisibility(View.GONE);

    // Valid means only non-empty here; the values sent to the lookup below are trimmed afterwards.
    boolean bookingReferenceValid = hasText(bookingReferenceEdit);
    boolean emailValid = hasText(emailEdit);

    bookingReferenceErrorMessage.setVisibility(bookingReferenceValid ? View.GONE : View.VISIBLE);
    emailErrorMessage.setVisibility(emailValid ? View.GONE : View.VISIBLE);

    // Both flags are already computed, so & and && give the same result here.
    if (bookingReferenceValid & emailValid) {
      // Cancelling marks this lookup cancelled, so its late result is dropped, and re-enables the
      // find button. A new search starts with a flag of its own.
      final boolean[] cancelled = { false };
      // The button is disabled while a lookup runs so it cannot start another. Cancel and failure
      // re-enable it, but success does not, because the screen navigates away.
      findBookingButton.setEnabled(false);
      final LoadingDialog dialog = LoadingDialogs.create(getContext(), "GL-FetchingBookings", new DialogInterface.OnCancelListener() {
        @Override public void onCancel(DialogInterface d) {
          cancelled[0] = true;
          findBookingButton.setEnabled(true);
        }
      });
      progressDialog = dialog;
      dialog.show();

      BookingRefresher.refreshUnlinked(bookingReferenceEdit.getText().toString().trim(), emailEdit.getText().toString().trim(), new BookingRefreshListener() {
        // A result that arrives after its lookup was cancelled is ignored.
        @Override public void onRefresh(Booking booking) {
          if (!cancelled[0]) {
            dialog.dismiss();
            // Navigation uses the reservation number from the returned booking, not the text the
            // user typed.
            FragmentNavigator.showMyTripsSummary(booking.getReservationNumber(), getFragmentManager());
          }
        }

        @Override public void onRefreshFailed() {
          if (!cancelled[0]) {
            // The failure path posts its dialog and view changes to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
              @Override public void run() {
                dialog.dismiss();
                // The views are unbound once the screen's view is destroyed.
                if (findBookingButton != null) {
                  findBookingButton.setEnabled(true);
                  couldNotRetrieveBookingErrorMessage.setVisibility(View.VISIBLE);
                }
              }
            });
          }
        }
      });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // When a session already exists, for example after logging in through the login button, the
    // screen finishes. The back, refresh and title settings below still run in the same call.
    if (userSession.isLoggedIn()) {
      finish();
    }
    setBackEnabled(false);
    setRefreshEnabled(false);
    setTitle("HP-ManageBooking");
  }

  /**
   * The check reads the field's text without trimming it.
   */
  private static boolean hasText(EditText e) {
    return !e.getText().toString().isEmpty();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateLogin(LoginEvent event) {
    // The subscription runs on the main thread, so finish is called on the UI thread even when the
    // event is posted from another thread.
    EventBusHelper.ensureInitialized();
    if (event.signedIn) {
      finish();
    }
  }
}
