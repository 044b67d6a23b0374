/*
 * Shows the itinerary of one stored booking: a booking card, passengers, contacts, and an optional
 * price summary banner and resend button. The booking is looked up by its "booking_id" argument in
 * the injected repository, once in onCreate for screen tracking and again in onCreateView for
 * display. The fragment finishes if no booking is found. The summary banner opens either the
 * booking summary or the breakdown screen, depending on a feature toggle. The resend button posts
 * a resend request behind a loading dialog and confirms with the primary contact's email address.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Contact;
import com.prinenor.jetstar.mobile.app.data.request.ResendItineraryRequest;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.ContactContainer;
import com.prinenor.jetstar.mobile.app.view.PassengerContainer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AdobeTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingBreakdownFragment;
import unnamed.BookingCardBinder;
import unnamed.BookingHelper;
import unnamed.BookingRepository;
import unnamed.CultureManager;
import unnamed.DateFormats;
import unnamed.FragmentNavigator;
import unnamed.JsonPostRequest;
import unnamed.JsonResponseListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.ManageBookingFragment;
import unnamed.UtcDateFormat;
import android.support.v4.app.FragmentManager;

public class MyTripsItineraryFragment extends BaseFragment {

    public BookingRepository bookingRepository;
    public FeatureToggleService featureToggles;
    @BindView(R.id.big_banner) View bookingSummary;
    @BindView(R.id.resend_button) Button resendButton;
    @BindView(R.id.resend_fl) View resendLayout;
    Booking booking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because loadBooking uses the injected bookingRepository.
        JsrApplication.appComponent.inject(this);
        loadBooking();

        // The screen is tracked only when the booking exists, with its reservation number as
        // context data.
        if (booking != null) {
            HashMap<String, Object> contextDataMap = new HashMap<>();
            contextDataMap.put("bookingReference", booking.getReservationNumber());
            AdobeTracker.trackState(getScreenName(R.string.MMB_app_itinerary_screen_name), contextDataMap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trips_itinerary, container, false);
        ButterKnife.bind(this, view);

        // Resend is disabled when the view is created offline. Nothing in this class enables it
        // again later.
        if (!AppUtils.isNetworkConnected())
            resendButton.setEnabled(false);

        // Looked up again because the view can be created more than once for the same fragment.
        loadBooking();

        if (booking != null) {
            UtcDateFormat df = DateFormats.getLongDateFormat(getActivity());

            BookingCardBinder.bindBookingCard(view.findViewById(R.id.myt_booking_card), booking, df);

            ScrollView scrollView = (ScrollView) view.findViewById(R.id.itinerary_scrollview);
            PassengerContainer paxContainer = (PassengerContainer) view.findViewById(R.id.personal_details_passengers_container);
            paxContainer.setPassengers(new ArrayList<>(booking.getPassengers()));
            paxContainer.scrollView = scrollView;
            ContactContainer contactContainer = (ContactContainer) view.findViewById(R.id.personal_details_contact_container);
            contactContainer.setContacts(new ArrayList<>(booking.getContacts()));
            contactContainer.scrollView = scrollView;

            // With no access rules, or no price summary allowed, both the banner and the whole
            // resend area are hidden. Otherwise the banner is shown, and the resend button follows
            // isResendItinerary.
            if (booking.getAccessRules() != null && booking.getAccessRules().isPriceSummary()) {
                bookingSummary.setVisibility(View.VISIBLE);
                if (booking.getAccessRules().isResendItinerary()) {
                    resendButton.setVisibility(View.VISIBLE);
                } else {
                    resendButton.setVisibility(View.GONE);
                }

            } else {
                resendLayout.setVisibility(View.GONE);
                bookingSummary.setVisibility(View.GONE);
            }

        } else {
            // Without a booking nothing can be shown, so the fragment closes itself.
            finish();
        }

        return view;
    }


    @Override public void onResume() {
        super.onResume();
        setTitle("GL-Itinerary");
        setBackEnabled(true);
        setRefreshEnabled(false);
    }

    @OnClick(R.id.big_banner) void onBookingSummaryClick() {
        // The toggle chooses between the summary screen and the older breakdown screen, which is
        // built from the booking id and a contact name.
        if (featureToggles.isBookingSummaryEnabled()) {
            ManageBookingFragment.showBookingSummary(getFragmentManager(), booking);

        } else {
            FragmentManager fragmentManager = getFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("booking_id", booking.getReservationNumber());
            // The breakdown screen is keyed by the last name of the first contact
            String contactLastName = "";
            // A null or empty contact collection leaves the name as the empty string.
            if (booking.getContacts() != null) {
                Iterator<Contact> iterator = booking.getContacts().iterator();
                if (iterator.hasNext()) {
                    contactLastName = iterator.next().getLastName();
                }
            }
            bundle.putString("booking_contact", contactLastName);
            BookingBreakdownFragment breakdownFragment = new BookingBreakdownFragment();
            breakdownFragment.requestBackButton();
            breakdownFragment.setArguments(bundle);
            FragmentNavigator.addFragment(
                breakdownFragment,
                fragmentManager,
                null);
        }
    }

    @OnClick(R.id.resend_button) void resendItinerary() {
        // The dialog can be cancelled, and cancelling it cancels the request task below.
        final LoadingDialog loadingDialog = LoadingDialogs.create(getContext(), "GL-ResendingItinerary", true);
        loadingDialog.show();

        JsonPostRequest req = new JsonPostRequest(
            "https://mobile-hybrid.example/Api/booking/itinerary",
            new ResendItineraryRequest(booking.getReservationNumber()),
            Mapper.vanillaInstance);
        // The request carries the session header.
        AppUtils.addSessionHeader(req);

        final JsonRequestTask<Void> task = new JsonRequestTask<>(Void.class);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                task.cancel();
            }
        });
        task.setOnJsonResponseListener(new JsonResponseListener<Void>() {
            @Override
            public void onJsonResponse(Void data, int statusCode) {
                // The confirmation appears only on HTTP 200 and only while the fragment is still
                // attached to an activity. It is built on the UI thread because the listener may
                // be called off it.
                if (statusCode == HttpURLConnection.HTTP_OK && getActivity() != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                            alertBuilder.setTitle(CultureManager.lookupTranslation("HP-ManageBooking"))
                                .setMessage(CultureManager.formatTranslation("GL-ItinerarySent", BookingHelper.getPrimaryContact(booking).getEmailAddress()))
                                .setNeutralButton(CultureManager.lookupTranslation("GL-ContinueButton"), null);
                            AlertDialog alert = alertBuilder.create();
                            alert.show();
                        }
                    });
                }
                // Dismissed on every response, whether or not the confirmation was shown.
                loadingDialog.dismiss();
            }
        });
        task.execute(req);
    }

    /**
     * With no arguments the booking field keeps its previous value. Otherwise it is replaced by
     * whatever the repository returns for the id.
     */
    private void loadBooking() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String bookingId = bundle.getString("booking_id");
            booking = bookingRepository.findBooking(bookingId);
        }
    }
}
