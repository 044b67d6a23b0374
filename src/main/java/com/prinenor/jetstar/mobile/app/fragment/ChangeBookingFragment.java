/*
 * Shows one journey of a booking with a change-flight row and an upsell panel. onCreate resolves
 * the booking and the journey from the booking_id and journey_key arguments through
 * bookingManager. onCreateView then fills the route caption, the row texts and the offers, or
 * calls finish() when no journey matched. A click on the row checks in turn for a multi-city
 * itinerary, an InvalidCarrier reason and the change-flight time rule, and only then opens one of
 * two change screens chosen by a feature toggle. Upsell selections either post a text event or
 * open an upsell screen by code.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.Collection;
import java.util.List;

import unnamed.AdobeTracker;
import unnamed.AlertDialogs;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingHelper;
import unnamed.BookingRepository;
import unnamed.ChangeFlightFragment;
import unnamed.CheckInHelper;
import unnamed.CultureManager;
import unnamed.EditRestrictionMessage;
import unnamed.EventBusHelper;
import unnamed.JourneyEditGuard;
import unnamed.ManageBookingFragment;
import unnamed.StringUtils;
import unnamed.TextEvent;
import unnamed.UpsellRouter;
import unnamed.UpsellSelectionListener;
import unnamed.UpsellViewBuilder;

public class ChangeBookingFragment extends BaseFragment implements UpsellSelectionListener {
    /**
     * All journeys of the booking, kept for the multi-city check in onClick; they stay null when
     * the arguments, the booking id or the booking are missing.
     */
    Collection<Journey> journeys;
    @BindView(R.id.change_flight)
    View changeFlight;
    @BindView(R.id.routeCaption)
    TextView journeyHeader;
    @BindView(R.id.upsell_items)
    ViewGroup upsellItems;
    @BindView(R.id.upsell_panel)
    View upsellPanel;
    public FeatureToggleService featureToggleService;
    /**
     * Read in onCreate right after the inject call, so it must be set by then.
     */
    public BookingRepository bookingManager;
    String bookingId;
    String journeyKey;
    /**
     * The journey whose key matches journeyKey; if none matches it stays null and onCreateView
     * calls finish().
     */
    private Journey journey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsrApplication.appComponent.inject(this);

        Bundle args = this.getArguments();
        if (args != null) {
            bookingId = args.getString("booking_id");
            journeyKey = args.getString("journey_key");
            if (bookingId != null) {
                Booking booking = bookingManager.findBooking(bookingId);
                if (booking != null) {
                    journeys = booking.getJourneys();
                    for (Journey journey : journeys) {
                        // A null journeyKey argument matches nothing; the first match wins and the
                        // loop stops.
                        if (journey.getJourneyKey().equals(journeyKey)) {
                            this.journey = journey;
                            break;
                        }
                    }
                }
            }
        }
        this.setDefaultActionBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_change_booking, container, false);
        ButterKnife.bind(this, layout);
        if (journey != null) {
            String origin = CultureManager.getBfairLabel(journey.getJourneyOrigin());
            String dest = CultureManager.getBfairLabel(journey.getJourneyDestination());
            String message = CultureManager.formatTranslation("GL-RouteCaption", origin, dest);

            SpannableString ss = new SpannableString(message);
            // Both spans run from origin.length() to message.length() - dest.length(), which
            // assumes the caption starts with origin and ends with dest. For example, "Sydney"
            // (6), "Perth" (5) and "Sydney to Perth" (15) give the range 6 to 10, which styles
            // only " to ". If the caption is shorter than the two names together, start passes end
            // and setSpan throws.
            ss.setSpan(new StyleSpan(Typeface.ITALIC), origin.length(), (message.length() - dest.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(JsrApplication.getAppContext().getResources().getColor(R.color.jetstar_blue)), origin.length(), (message.length() - dest.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            journeyHeader.setText(ss);

            // The shared row layout has an edit label that this screen hides; only the icon, the
            // main text and the sub text are used.
            View tv = changeFlight.findViewById(R.id.text_edit);
            tv.setVisibility(View.GONE);

            ImageView icon = changeFlight.findViewById(R.id.image_icon);
            JsrTextView text = changeFlight.findViewById(R.id.text_main);
            JsrTextView subText = changeFlight.findViewById(R.id.text_sub);
            icon.setImageResource(R.drawable.ic_pencil_grey);
            text.setTranslatedText("MMB-app-ChangeFlight");
            subText.setTranslatedText("MMB-app-ChangeYourFlightSubheading");
            // If the sub heading still reads as its own key, it is blanked so the raw key is never
            // shown.
            if ("MMB-app-ChangeYourFlightSubheading".equals(subText.getText())) {
                subText.setTranslatedText("");
            }

            List<UpsellOptionGroup> upsellOptions = journey.getUpsellOptionsByPriority();
            List<BoxeverNextBestOffer> boxeverOffers = journey.getBoxeverNextBestOffersByPriority();
            // Offers are chosen in priority order: next-best offers first, then upsell groups,
            // otherwise the panel is hidden. With upsell disabled the panel is hidden regardless.
            // Both lists are read before this check, so neither may be null.
            if (AppUtils.isUpsellEnabled()) {
                if (boxeverOffers.size() > 0) {
                    // The emptiness check uses the prioritised list, but populateOffers and the
                    // tracking call both receive the full offer collection; tracking runs only on
                    // this path.
                    UpsellViewBuilder.populateOffers(2, journey.getBoxeverOfferCollection(),
                            upsellItems, this);
                    AdobeTracker.trackOfferCollection("MMB Change Booking",
                            journey.getBoxeverOfferCollection(),
                            journey.getBooking().getReservationNumber());
                } else if (upsellOptions.size() > 0) {
                    UpsellViewBuilder.populateGroups(2, upsellOptions, upsellItems, this);
                } else {
                    upsellPanel.setVisibility(View.GONE);
                }
            } else {
                upsellPanel.setVisibility(View.GONE);
            }
        } else {
            // No matching journey: finish() is called and the layout is still returned, with
            // nothing filled in.
            finish();
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle("MMB-app-ManageMyBooking");
        this.setRefreshEnabled(false);
        this.setBackEnabled(true);
        setDefaultActionBar(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the flight-details title and turns refresh back on, reversing what onResume
        // set, so the two methods must stay paired.
        this.setTitle("MT-app-FlightDetails");
        this.setDefaultActionBar(true);
        this.setBackEnabled(true);
        this.setRefreshEnabled(true);
    }

    @OnClick(R.id.change_flight)
    public void onClick(View view) {
        // Three or more journeys always count as multi-city, and one or none never do. Two
        // journeys count as multi-city unless they form an exact return pair, compared without
        // regard to case: SYD-MEL plus MEL-SYD is a return trip, while SYD-MEL plus MEL-BNE is
        // multi-city.
        boolean multiCity = this.journeys != null && this.journeys.size() >= 3;
        if (!multiCity && this.journeys != null && this.journeys.size() == 2) {
            // toArray follows the collection's iteration order, but the return check below is
            // symmetric, so that order does not change the result.
            Journey[] pair = this.journeys.toArray(new Journey[this.journeys.size()]);
            // two journeys are a plain return trip only when each one ends where the other starts
            multiCity = !(pair[0].getJourneyOrigin().equalsIgnoreCase(pair[1].getJourneyDestination())
                    && pair[1].getJourneyOrigin().equalsIgnoreCase(pair[0].getJourneyDestination()));
        }
        // The multi-city message takes precedence over every journey check. A null journey on a
        // trip that is not multi-city does nothing.
        if (multiCity) {
            AlertDialogs.showMessageDialog(getActivity(), CultureManager.lookupTranslation("MMB-app-ChangeFlight"),
                    EditRestrictionMessage.KVP_CHANGE_FLIGHTS_MULTI_CITY_UNAVAILABLE.getMessage().toString());
        } else if (journey != null) {
            // getChangeFlightReason() is the receiver of equals, so it must not be null here. The
            // carrier check comes before the time check in CheckInHelper.
            if (journey.getChangeFlightReason().equals("InvalidCarrier")) {
                AlertDialog.Builder attentionDialogBuilder = new AlertDialog.Builder(this.getActivity());
                attentionDialogBuilder.setTitle(CultureManager.lookupTranslation("MMB-app-ChangeFlight"));
                attentionDialogBuilder.setMessage(CultureManager.lookupTranslation("MMB-app-NoEditNonJetstar"));
                attentionDialogBuilder.setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), null);
                attentionDialogBuilder.create().show();
            } else if (!CheckInHelper.isChangeFlightAllowedNow(journey)) {
                AlertDialog.Builder attentionDialogBuilder = new AlertDialog.Builder(this.getActivity());
                attentionDialogBuilder.setTitle(CultureManager.lookupTranslation("MMB-app-ChangeFlight"));
                attentionDialogBuilder.setMessage(CultureManager.lookupTranslation("MMB-app-NoEditTooClose"));
                attentionDialogBuilder.setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), null);
                attentionDialogBuilder.create().show();
            } else if (featureToggleService.isNewMmbChangeFlightsEnabled()) {
                ManageBookingFragment.showChangeFlightsForJourney(this.getActivity().getSupportFragmentManager(),
                        this.journey
                );
            } else {
                // The older screen is addressed by reservation number and journey key rather than
                // by the Journey object.
                ChangeFlightFragment.showForBookingId(this.getActivity().getSupportFragmentManager(),
                        this.journey.getBooking().getReservationNumber(), this.journey.getJourneyKey()
                );
            }
        }
    }

    @Override
    public final void onUpsellSelected(String code, String title) {
        // Nothing happens unless JourneyEditGuard allows this journey to be edited. An empty code,
        // or one not contained in SUPPORT_GROUP_KEY, posts its title as a TextEvent; any other
        // code opens the upsell screen with the reservation number, the contact's last name or
        // email, and the code.
        if (JourneyEditGuard.checkJourneyEditable(journey, "MMB-app-ChangeFlight", this.getActivity())) {
            if (StringUtils.isEmpty(code) || !BoxeverNextBestOffer.SUPPORT_GROUP_KEY.contains(code)) {
                EventBusHelper.post(new TextEvent(title));
            } else {
                UpsellRouter.openUpsell(this.getActivity().getSupportFragmentManager(),
                        journey.getBooking().getReservationNumber(),
                        BookingHelper.getContactLastNameOrEmail(journey.getBooking()), code);
            }
        }
    }
}
