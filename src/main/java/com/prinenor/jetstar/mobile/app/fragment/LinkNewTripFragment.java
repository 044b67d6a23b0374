/*
 * Lets a signed-in user link a booking by entering its reference. The reference field enables the
 * add button, and a click normalises the reference and asks UnlinkedBookingRepository to link it
 * under the current user's first and last names. On success the booking is refreshed through
 * BookingRefresher and tracked, and the unlinked bookings are refetched before the result goes to
 * the target fragment and the screen finishes. Failure paths map to RefreshResult codes that
 * applyResult renders on the UI thread, while one shared loadingDialog is shown before linking and
 * dismissed by the callbacks and in onDestroyView. A second button opens a profile screen-set
 * dialog, after which the account is refetched and the error state cleared.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.AppBootstrap;
import unnamed.AppUpdatedEvent;
import unnamed.AppUtils;
import unnamed.BookingRefreshListener;
import unnamed.BookingRefresher;
import unnamed.CultureManager;
import unnamed.DialogResultListener;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.DialogStateListener;
import unnamed.MessageVisibilityEvent;
import unnamed.OnStateChangedListener;
import unnamed.PausableUpdates;
import unnamed.PlaceholderFragment;
import unnamed.RefreshListener;
import unnamed.RefreshResult;
import unnamed.SettingsScreen;
import unnamed.Startable;
import unnamed.TrackingDataSupplier;
import unnamed.UnlinkedBookingRepository;
import unnamed.UserSession;
import org.greenrobot.eventbus.Subscribe;

/**
 * onDoneAction, required as a RefreshListener, simply finishes the screen.
 */
public class LinkNewTripFragment extends PlaceholderFragment implements RefreshListener {
    /**
     * Created in onCreateView and used by the async link callbacks, so it must exist before
     * onAddTripClicked can run.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.btn_add_trip)
    JsrButton addTrip;
    @BindView(R.id.textView_passenger_name)
    TextView textViewPassengerName;
    @BindView(R.id.editText_booking_number)
    JsrEditText bookingReference;
    @BindView(R.id.banner_container)
    BannerContainer bannerContainer;

    /**
     * Holds the name-mismatch help; it stays hidden until applyResult receives NAME_MISMATCH, and
     * then it takes the add button's place.
     */
    @BindView(R.id.id_hidden_view)
    View extendedView;

    @BindView(R.id.fragment_login_telstra_mobile_errorMsg)
    JsrTextView errorMsg;

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop so updateNetworkStatus receives FlagEvent
        // posts while the screen is visible; onStop balances this call.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity();
        // Records the screen view once per fragment creation rather than on every resume, with no
        // extra data.
        AdobeTracker.trackState(getScreenName(R.string.app_add_trip_title), (HashMap) null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getContext(), "MT-app-RetrievingBooking");

        View view = inflater.inflate(R.layout.fragment_manual_trip, container, false);
        ButterKnife.bind(this, view);

        errorMsg.setVisibility(View.GONE);

        bookingReference.editText.setSingleLine();
        // Raises the soft keyboard on entry; onPause and the add click hide it again.
        setKeyboardVisible(true);
        // The watcher only fires on later edits, so the initial enabled state has to reflect any
        // text already in the field.
        addTrip.setEnabled(hasText(bookingReference.getText()));
        extendedView.setVisibility(View.GONE);

        bookingReference.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets the mismatch state, bringing back the add button and hiding the
                // help view so the user can retry with a new reference.
                addTrip.setEnabled(hasText(s));
                extendedView.setVisibility(View.GONE);
                addTrip.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        updatePassengerName();

        // This only warns; the add click checks connectivity again before anything is sent.
        if(!AppUtils.isNetworkConnected()) {
            showNoInternetBanner();
        }

        return view;
    }

    @OnClick(R.id.btn_add_trip)
    void onAddTripClicked() {
        // Guards only against null; the text watcher keeps the button disabled while the field is
        // empty.
        if (bookingReference.getText() == null) return;

        errorMsg.setVisibility(View.GONE);

        setKeyboardVisible(false);

        User u = UserSession.currentUser;

        // With no signed-in user there are no names to match against, so the bootstrap step runs
        // instead of linking.
        if (u == null) {
            AppBootstrap.initStepSix();
            return;
        }

        // For example, " ab12cd " becomes "AB12CD", and it is written back so the field shows
        // exactly what gets sent.
        final String reference = bookingReference.getText().toUpperCase().trim();
        bookingReference.setText(reference);

        final String firstName = u.getFirstName();
        final String lastName = u.getLastName();

        final String callingScreenPath = this.getClass().getCanonicalName();

        // Checked after normalising, so the cleaned reference stays in the field even when
        // offline.
        if(!AppUtils.isNetworkConnected()) {
            showNoInternetBanner();
            return;
        }

        loadingDialog.setMessage(CultureManager.lookupTranslation("MT-app-RetrievingBooking"));
        loadingDialog.show();

        // applyResult posts its UI work to the UI thread, which lets these callbacks call it
        // whichever thread they run on.
        UnlinkedBookingRepository.linkBooking(reference, firstName, lastName, new PausableUpdates() {

            @Override
            public void onLinked() {
                new StringBuilder("Linking new trip success ").append(reference);
                AppBootstrap.initStepFour();

                // Re-read after initStepFour; if no user is signed in any more, the dialog is
                // closed on the UI thread and no refresh happens.
                User u = UserSession.currentUser;

                if (u == null) {
                    FragmentActivity activity = getActivity();
                    if(activity!= null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                AppBootstrap.initStepTwo();
                            }
                        });
                    }
                    return;
                }

                // The refresh is keyed by the normalised reference and the current user's last
                // name.
                BookingRefresher.refreshLinked(reference, u.getLastName(), new BookingRefreshListener() {
                    @Override
                    public void onRefresh(final Booking booking) {
                        AdobeTracker.trackDataAsync(AdobeTracker.buildTrackingName("Add a Trip"), new TrackingDataSupplier() {
                            @Override
                            public Map<String, Object> getData() {
                                Map<String, Object> data = new HashMap<>();
                                data.put("bookingReference", booking.getReservationNumber());
                                // Needs at least one journey; cityPair joins origin and
                                // destination, so origin SYD and destination MEL give SYDMEL.
                                Journey j = booking.getJourneys().iterator().next();
                                data.put("cityPair", j.getJourneyOrigin() + j.getJourneyDestination());
                                data.put("paxCount", booking.getPassengers().size());
                                return data;
                            }
                        });

                        // Refetched so the unlinked bookings reflect the new link before control
                        // returns to the caller.
                        UnlinkedBookingRepository.fetchUnlinkedBookings(new Startable() {
                            @Override
                            public void onFetched() {
                                loadingDialog.dismiss();

                                Intent data = new Intent();
                                data.putExtra("NEW_TRIP_ADD_RESULT", "SUCCESS");
                                data.putExtra("NEW_TRIP_ADD_PNR", reference);
                                // The result goes straight to the target fragment, with SUCCESS
                                // under NEW_TRIP_ADD_RESULT and the reference under
                                // NEW_TRIP_ADD_PNR.
                                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                                finish();

                                AppBootstrap.initStepTwo();
                                return;
                            }

                            @Override
                            public void onFetchFailed() {
                                // A failed fetch only closes the dialog; no result is delivered
                                // and the screen stays open.
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onRefreshFailed() {
                        // A refresh failure after a successful link is shown to the user as
                        // incorrect details.
                        applyResult(RefreshResult.INCORRECT_DETAILS);
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onInvalidBooking() {
                // Each link failure runs initStepTwo, shows its result code and then closes the
                // dialog.
                AppBootstrap.initStepTwo();
                applyResult(RefreshResult.INCORRECT_DETAILS);
                loadingDialog.dismiss();
            }

            @Override
            public void onNameMismatch() {
                AppBootstrap.initStepTwo();
                applyResult(RefreshResult.NAME_MISMATCH);
                loadingDialog.dismiss();
            }

            @Override
            public void onError() {
                new StringBuilder("Generic error linking new trip ").append(reference);
                AppBootstrap.initStepTwo();
                applyResult(RefreshResult.ERROR);
                loadingDialog.dismiss();
            }
        });
    }


    private void setKeyboardVisible(boolean visible) {
        // Reads the activity, so this may only run while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            // toggleSoftInput flips the keyboard's current state, and SHOW_FORCED keeps it up
            // until it is hidden explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        } else {
            // Hiding needs a window token from the focused view; when nothing has focus, nothing
            // is hidden.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDoneAction() {
        finish();
    }

    @Override
    public void onResume() {
        // Set on each resume before super.onResume, so the title is looked up again whenever the
        // screen returns.
        setTitle(CultureManager.lookupTranslation("MT-app-AddTrip"));
        showDoneViewWithoutButton();
        super.onResume();
    }

    @Override
    public void onPause() {
        setKeyboardVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog in case an async callback left it showing when the view goes away.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(FlagEvent flagEvent) {
        EventBusHelper.ensureInitialized();
        // Only a checked flag hides the offline banner; the banner is shown by this fragment's own
        // connectivity checks.
        if(flagEvent.checked) {
            bannerContainer.hideBanner(0);
        }
    }

    /**
     * NAME_MISMATCH and OK have their own branches, while every other code, ERROR included, shows
     * the incorrect-details text. Nothing happens when the fragment is detached, because there is
     * no activity to post to.
     */
    private void applyResult(final int infoCode) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Refreshes the shown name first, since a profile edit may have changed it
                    // before an OK result arrives.
                    updatePassengerName();

                    switch (infoCode) {
                        case RefreshResult.NAME_MISMATCH:
                            // The add button and help view are swapped only on the first mismatch;
                            // later mismatches just set the message again.
                            if(extendedView.getVisibility() == View.GONE) {
                                extendedView.setVisibility(View.VISIBLE);
                                addTrip.setVisibility(View.GONE);
                            }
                            errorMsg.setText(CultureManager.lookupTranslation("MT-app-AddTrip-NameShldMtchItnry"));
                            errorMsg.setVisibility(View.VISIBLE);
                            break;
                        case RefreshResult.OK:
                            errorMsg.setVisibility(View.GONE);
                            addTrip.setVisibility(View.VISIBLE);
                            extendedView.setVisibility(View.GONE);
                            break;
                        default:
                            errorMsg.setText(CultureManager.lookupTranslation("MT-app-AddTrip-IncorrectDtls"));
                            errorMsg.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * With no signed-in user the previous text is left in place.
     */
    final void updatePassengerName() {
        User u = UserSession.currentUser;

        if (u != null) {
            textViewPassengerName.setText(u.getFirstName() + " " + u.getLastName());
        }
    }

    private void showNoInternetBanner() {
        bannerContainer.showBanner(0, CultureManager.lookupTranslation("MCI-app-NoInternet"));
    }

    /**
     * True for any non-empty text, including text made only of spaces.
     */
    static boolean hasText(CharSequence s) {
        return s != null && s.length() > 0;
    }

    @OnClick(R.id.btn_add_trip_lnk)
    void popUpProfileScreen() {
        // profileScreenManager has to be set before this click, since its pluginListener and
        // fetchAccountInfo are used here.
        LoginManager manager = this.profileScreenManager;
        SettingsScreen screen = SettingsScreen.MyProfile;
        OnStateChangedListener listener = new OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean completed) {
                // When the state is not completed, an updating message is posted and the account
                // refetched; on return an OK result clears the error state.
                if (!completed) {
                    EventBusHelper.post(new MessageVisibilityEvent("App-Updating", true));
                    profileScreenManager.fetchAccountInfo(new DialogResultListener() {
                        @Override
                        public void onResult(int result) {
                            EventBusHelper.post(new AppUpdatedEvent());
                            applyResult(RefreshResult.OK);
                        }
                    }, true);
                }
            }
        };

        // The screen-set name and culture parameters configure the GSAPI plugin dialog, and
        // startScreen picks the profile page within it.
        GSObject params = new GSObject();
        params.put("screenSet", "Jetstar-ProfileUpdate");
        LoginManager.addCultureParams(params);
        String startScreen = SettingsScreen.getScreenPath(screen);
        if (!startScreen.isEmpty()) {
            params.put("startScreen", startScreen);
            GSAPI.getInstance().showPluginDialog("accounts.screenSet", params, manager.pluginListener,
                    new DialogStateListener(manager, listener));
            return;
        }
        // No start screen for this profile screen: report as completed without showing a dialog
        listener.onStateChanged(true);
    }

    /**
     * Set by whoever creates the fragment; the view binding does not assign it.
     */
    public LoginManager profileScreenManager;
}
