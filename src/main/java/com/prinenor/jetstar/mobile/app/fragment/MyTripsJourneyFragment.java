/*
 * Shows one journey of a stored booking, chosen by the booking_id and journey_key arguments, and
 * keeps it current. onCreateView resolves the booking through bookingManager and draws the journey
 * with updateJourneyViews, which fills in the refresh time, route caption, disruption banner, leg
 * list, change button and upsell panel. A refresh starts from pull-to-refresh (onRefresh) or from
 * a BookingRefreshEvent that onRefreshAction posts on the event bus, and both paths end in
 * refreshBooking. Its callback swaps in the new booking and redraws on the UI thread.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import java.text.DateFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionListener;
import unnamed.AdobeTracker;
import unnamed.AppBootstrap;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingHelper;
import unnamed.BookingRefreshEvent;
import unnamed.BookingRefreshListener;
import unnamed.BookingRefresher2;
import unnamed.BookingRepository;
import unnamed.CheckInHelper;
import unnamed.CultureManager;
import unnamed.DateFormats;
import unnamed.DisruptionBannerBinder;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.JourneyEditGuard;
import unnamed.LegListBuilder;
import unnamed.RefreshListener;
import unnamed.TextEvent;
import unnamed.UpsellRouter;
import unnamed.UpsellSelectionListener;
import unnamed.UpsellViewBuilder;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class MyTripsJourneyFragment extends BaseFragment implements RefreshListener, UpsellSelectionListener, ActionListener {

  /**
   * journey is always an element of booking.getJourneys() whose key equals journeyKey, or null
   * when none matched.
   */
  Booking booking;
  Journey journey;
  String journeyKey;

  /**
   * Neither repository is assigned in this class, yet onCreateView dereferences bookingManager
   * whenever booking_id is non-empty, so it must be set before the view is created.
   */
  public BookingRefresher2 bookingLoader;
  public BookingRepository bookingManager;
  /**
   * Toggled by the full-info button and passed to LegListBuilder on every redraw.
   */
  private boolean fullInfoShown = false;

  /**
   * Kept from onCreateView because updateJourneyViews rebuilds the leg views long after inflation.
   */
  private LayoutInflater layoutInflater;
  @BindView(R.id.ptr_layout)
  SwipeRefreshLayout  ptrLayout;
  @BindView(R.id.banner_container)
  BannerContainer     bannerContainer;
  @BindView(R.id.change_booking_button)
  View                changeBookingButton;
  @BindView(R.id.layout)
  ViewGroup           layout;
  @BindView(R.id.tv_refresh)
  TextView            tvRefresh;
  @BindView(R.id.trip_name)
  TextView            tripName;
  @BindView(R.id.upsellPanel)
  View                upsellPanel;
  @BindView(R.id.upsellItems)
  ViewGroup           upsellItems;
  @BindView(R.id.vgJourney)
  ViewGroup           vgJourney;
  private String      bookingId;

  @Override public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means the two @Subscribe methods only receive
    // events while the fragment is started.
    EventBusHelper.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBusHelper.unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_my_trips_journey, container, false);
    ButterKnife.bind(this, v);
    // pull-to-refresh calls back into this fragment
    ptrLayout.setOnRefreshListener(this);
    layoutInflater = inflater;

    Bundle args = getArguments();
    if (args != null) {
      bookingId = args.getString("booking_id");
      journeyKey = args.getString("journey_key");
      // When StringUtils.b rejects the id, no booking is loaded and journey stays null, so
      // updateJourneyViews draws nothing.
      if (!StringUtils.isNotEmpty(bookingId)) {
        return v;
      }
      // A booking id that the repository does not know closes the screen.
      booking = bookingManager.findBooking(bookingId);
      if (booking == null) {
        finish();
        return v;
      }
      // equals is called on the stored key, so a missing journey_key argument matches nothing;
      // journey then stays null and the screen stays empty.
      for (Journey j : booking.getJourneys()) {
        if (j.getJourneyKey().equals(journeyKey)) {
          journey = j;
          updateJourneyViews();
          break;
        }
      }
    }
    return v;
  }

  @Override
  public void onResume() {

    setTitle("MT-app-FlightDetails");
    setDefaultActionBar(true);
    setBackEnabled(true);
    setRefreshEnabled(true);
    super.onResume();
  }

  @Override public void onPause() {

    // Stops the spinner so a refresh still pending when the user leaves is not shown on return.
    ptrLayout.setRefreshing(false);
    super.onPause();
  }

  @OnClick(R.id.change_booking_button) void onChangeBookingButtonClicked() {

    if (JourneyEditGuard.checkJourneyEditable(journey, "MMB-app-ChangeFlight", getActivity())) {
      ChangeBookingFragment f = new ChangeBookingFragment();
      Bundle arguments = new Bundle();
      arguments.putString("booking_id", journey.getBooking().getReservationNumber());
      arguments.putString("journey_key", journey.getJourneyKey());
      f.setArguments(arguments);

      // The fragment is hidden rather than replaced, so its views survive; popping the back stack
      // removes ChangeBookingFragment and shows this one again.
      getActivity().getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.dialog_noop, R.anim.dialog_noop)
          .hide(this)
          .add(R.id.container, f)
          .addToBackStack((String) null)
          .commit();
    }
  }

  @OnClick(R.id.full_info_button) void onFullInfoClicked(TextView fullInfoBtn) {

    // Each tap flips the flag, swaps the button label and redraws the legs in the other detail
    // level.
    fullInfoShown = !fullInfoShown;
    if (fullInfoShown) {
      fullInfoBtn.setText(CultureManager.lookupTranslation("FS-CloseFlightInfo"));
    } else {
      fullInfoBtn.setText(CultureManager.lookupTranslation("FS-FullFlightInfo"));
    }
    updateJourneyViews();
  }

  final void updateJourneyViews() {

    if (journey != null) {
      // Without a last-updated time the label is blanked instead of keeping text from an earlier
      // booking.
      if (booking.getLastUpdated() != null) {
        DateFormat dateFormat = DateFormats.getDateTimeFormat(getActivity());
        tvRefresh.setText(CultureManager.lookupTranslation("App-LastUpdated") + " " + dateFormat
            .format(booking.getLastUpdated()));
      } else {
        tvRefresh.setText("");
      }

      String origin = CultureManager.getBfairLabel(journey.getJourneyOrigin());
      String dest = CultureManager.getBfairLabel(journey.getJourneyDestination());
      String caption = CultureManager.formatTranslation("GL-RouteCaption", origin, dest);
      // When the key comes back unchanged, tripName keeps its previous text. Otherwise the
      // connector between the names is styled: origin Sydney (6) and dest Melbourne (9) in "Sydney
      // to Melbourne" (19) give the span 6 to 10, which is " to ".
      if (!caption.equals("GL-RouteCaption")) {
        SpannableString str = new SpannableString(caption);
        str.setSpan(new StyleSpan(Typeface.ITALIC), origin.length(), caption.length() - dest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(JsrApplication.getAppContext().getResources().getColor(R.color.jsr_route_connector)),
            origin.length(), caption.length() - dest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tripName.setText(str);
      }

      DisruptionBannerBinder binder = new DisruptionBannerBinder(getActivity());
      binder.bindDisruption(layout, journey, false);
      DateFormat timeFormat = DateFormats.getUtcDateFormat(getActivity());

      // Cleared first because buildLegsView adds views, and each toggle or refresh would otherwise
      // stack a second copy of the legs.
      vgJourney.removeAllViews();
      LegListBuilder.buildLegsView(vgJourney, layoutInflater, journey, fullInfoShown, timeFormat);

      // The change button shows only when a change is allowed now and the journey has no
      // disruption.
      if (CheckInHelper.isChangeFlightAllowedNow(journey) && !CheckInHelper.hasDisruption(journey)) {
        changeBookingButton.setVisibility(View.VISIBLE);
      } else {
        changeBookingButton.setVisibility(View.GONE);
      }
      updateUpsell(journey);
    }
  }

  /**
   * Fills the upsell panel in priority order: Boxever offers, then plain upsell options, and
   * otherwise hides the panel and records a plain page view. For example, online with no Boxever
   * offers and two upsell options leads to populateGroups. Each path sends exactly one analytics
   * call.
   */
  private void updateUpsell(Journey journey) {

    upsellItems.removeAllViews();
    // The panel is shown up front; only the two fallback branches hide it again.
    upsellPanel.setVisibility(View.VISIBLE);
    if (AppUtils.isNetworkConnected()
        && journey != null
        && journey.getUpsellOptions() != null) {

      if (journey.getBoxeverNextBestOffers() != null
          && journey.getBoxeverNextBestOffersByPriority().size() > 0) {
        AdobeTracker.trackOfferCollection("MMB Flight Details", journey.getBoxeverOfferCollection(), booking.getReservationNumber());
        UpsellViewBuilder.populateOffers(1, journey.getBoxeverOfferCollection(), upsellItems, this);

      } else if (journey.getUpsellOptions().size() > 0) {

        AdobeTracker.trackBookingEvent(getScreenName(R.string.MMB_app_flight_details_screen_name),
            booking.getReservationNumber());
        UpsellViewBuilder.populateGroups(1, journey.getUpsellOptionsByPriority(), upsellItems, this);
      } else {
        trackBookingView();
        upsellPanel.setVisibility(View.GONE);
      }

    } else {
      trackBookingView();
      upsellPanel.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void updateNetworkStatus(FlagEvent event) {

    EventBusHelper.ensureInitialized();
    if (event.checked) {
      // Slot 0 is the same banner slot that refreshBooking fills with the no-internet message.
      bannerContainer.hideBanner(0);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshBookingEvent(BookingRefreshEvent event) {

    // The spinner is started here because this path, unlike a swipe, does not start it by itself.
    ptrLayout.setRefreshing(true);

    refreshBooking();
  }

  private void refreshBooking() {

    if (!AppUtils.isNetworkConnected()) {
      // When offline the refresh is skipped; the banner stays until a FlagEvent with checked set
      // reaches updateNetworkStatus.
      bannerContainer.showBanner(0, CultureManager.lookupTranslation("MCI-app-NoInternet"));
      setRefreshing(false);
      return;
    }
    String lastName = BookingHelper.getPrimaryContact(booking).getLastName();
    bookingLoader.refreshBookingWithBoxever(booking
        .getReservationNumber(), lastName, true, new BookingRefreshListener() {
      @Override public void onRefresh(final Booking booking) {
        // A null activity means the fragment is detached, and the fresh booking is dropped.
        if (getActivity() != null) {
          // The field is set on the callback's thread before the redraw is posted, so the runnable
          // reads the new booking.
          MyTripsJourneyFragment.this.booking = booking;
          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              boolean found = false;
              for (Journey j : booking.getJourneys()) {
                if (j.getJourneyKey().equals(journeyKey)) {
                  found = true;
                  journey = j;
                  updateJourneyViews();
                  break;
                }
              }
              // The journey was removed from the refreshed booking, so the screen closes.
              if (!found) {
                finish();
              }
            }
          });
          // This stops the spinner, and passing true skips AppBootstrap.initStepTwo.
          setRefreshing(true);
        }
      }

      @Override public void onRefreshFailed() {
        setRefreshing(false);
      }
    });
  }

  /**
   * Always stops the spinner on the UI thread; the argument only decides whether
   * AppBootstrap.initStepTwo runs, which happens for false.
   */
  private void setRefreshing(final boolean refreshing) {

    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          ptrLayout.setRefreshing(false);
          // Checked again because the runnable runs later, when the fragment may already be
          // detached.
          if (getActivity() != null && !refreshing) {
            AppBootstrap.initStepTwo();
          }
        }
      });
    }
  }

  @Override public void onRefreshAction() {

    // Delivered back to onRefreshBookingEvent on the main thread while the fragment is registered.
    EventBusHelper.post(new BookingRefreshEvent());
  }

  @Override public final void onUpsellSelected(String upsellGroupKey, String navText) {

    if (JourneyEditGuard.checkJourneyEditable(journey, "MMB-app-ChangeFlight", getActivity())) {
      // A non-empty key in SUPPORT_GROUP_KEY opens that upsell flow for the booking; a null, empty
      // or unsupported key posts navText as a TextEvent instead.
      if (!StringUtils.isEmpty((CharSequence) upsellGroupKey) && BoxeverNextBestOffer.SUPPORT_GROUP_KEY.contains(upsellGroupKey)) {
        UpsellRouter.openUpsell(getActivity().getSupportFragmentManager(),
            journey.getBooking().getReservationNumber(),
            BookingHelper.getPrimaryContact(journey.getBooking()).getLastName(), upsellGroupKey);
      } else {
        EventBusHelper.post(new TextEvent(navText));
      }
    }
  }

  @Override public final void onRefresh() {

    refreshBooking();
  }

  /**
   * Records the flight-details page with the reservation number; called only when no upsell
   * content is shown.
   */
  private void trackBookingView() {

    HashMap<String, Object> contextData = new HashMap<>();
    contextData.put("bookingReference", booking.getReservationNumber());
    AdobeTracker.trackState(getScreenName(R.string.MMB_app_flight_details_screen_name), contextData);
  }
}
