package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.j256.ormlite.dao.Dao;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * This class makes calls to refresh bookings.
 */
@Deprecated
public final class BookingRefresher {
  
  /**
   * All of these are set by init(AppComponent), which must run before any refresh method.
   */
  static BookingRefresher2 passService;
  static BookingRemoteClient requestFactory;
  static BookingRepository bookingRepository;
  static BookingDatabase localStore;
  static FeatureToggleService featureToggles;
  static ClockProvider clock;
  static BoxeverRepository journeyMapper;
  
  public static void init(AppComponent locator) {
    passService = locator.getBookingRefresher();
    requestFactory = locator.getBookingApi();
    localStore = locator.getBookingDatabase();
    featureToggles = locator.getFeatureToggleService();
    clock = locator.getClockProvider();
    bookingRepository = locator.getBookingRepository();
    journeyMapper = locator.getBoxeverRepository();
  }

  /**
   * Refreshes the booking straight away if it is an unlinked booking already on this device.
   * Otherwise looks the reference up in the booking summaries stored on this device and refreshes
   * the booking with those details, falling back to the given last name.
   *
   * @param reservationNumber the reference for the booking we need to refresh
   * @param lastName          the last name of the passenger that made the booking
   * @param listener          the class that intercepts the callback when refresh is finished
   */
  @Deprecated
  public static void refreshBooking(final String reservationNumber,
                                    final String lastName, final BookingRefreshListener listener) {
    // A stored booking that matches but is linked is not refreshed here. It falls through to the
    // summary lookup below.
    for (Booking booking : bookingRepository.getBookings()) {
      String currentReservationNumber = booking.getReservationNumber();
      // This runs for every stored booking, not only the match, so each one needs a primary
      // contact.
      String currentLastName = BookingHelper.getPrimaryContact(booking).getLastName();
      if (currentReservationNumber.equalsIgnoreCase(reservationNumber)) {
        if (booking.isUnlinked()) {
          // Only perform the refresh if it's unlinked
          HttpUriRequest request = requestFactory.buildBookingRequest(currentReservationNumber, currentLastName);
          // isUnlinked() is always true at this point, so the refreshed booking stays unlinked.
          executeRefresh(request, listener, booking.isUnlinked());
          return;
        }
      }
    }

    // If it's not found against list of bookings, it should be possible to retrieve the booking using API
    BookingSummaryCache.loadSummaries(new Callback<List<BookingSummary>>() {
      @Override
      public void onValue(List<BookingSummary> bookingSummaries) {
        BookingSummary summary = null;
        for (BookingSummary currentSummary : bookingSummaries) {
          // Unlike the stored-booking match above, this comparison is case-sensitive.
          if (reservationNumber.equals(currentSummary.getReservationNumber())) {
            summary = currentSummary;
            break;
          }
        }

        if (summary != null) {
          HttpUriRequest request = requestFactory.buildBookingRequest(summary.getReservationNumber(), summary.getPassengerLastName());
          // A booking found in the summaries is saved as linked. One fetched with only the
          // caller's last name is saved as unlinked.
          executeRefresh(request, listener, false);
          return;
        }
        if (!StringUtils.isEmpty((CharSequence) lastName)) {
          HttpUriRequest request = requestFactory.buildBookingRequest(reservationNumber, lastName);
          executeRefresh(request, listener, true);
          return;
        }
        // There is no matching summary and no usable last name, so nothing can be requested.
        if (listener != null) {
          listener.onRefreshFailed();
        }
      }

      @Override
      public void onDone() {
        if (listener != null) {
          listener.onRefreshFailed();
        }
      }
    });
  }

  /**
   * Refresh booking by querying the API for a summary of booking details.
   *
   * @param reservationNumber the reference for the booking
   * @param lastName          the last name of the primary contact for the booking
   * @param listener          the listener to retrieve response details
   */
  @Deprecated
  public static void refreshUnlinked(String reservationNumber, String lastName,
                                     BookingRefreshListener listener) {
    HttpUriRequest request = requestFactory.buildBookingRequest(reservationNumber, lastName);
    executeRefresh(request, listener, true);
  }

  /**
   * Refresh booking by querying the API for a summary of booking details.
   *
   * @param reservationNumber the reference for the booking
   * @param lastName          the last name of the primary contact for the booking
   * @param listener          the listener to retrieve response details
   */
  @Deprecated
  public static void refreshLinked(String reservationNumber, String lastName,
                                   BookingRefreshListener listener) {
    HttpUriRequest request = requestFactory.buildBookingRequest(reservationNumber, lastName);
    executeRefresh(request, listener, false);
  }

  /**
   * This pool of three threads is shared by every refresh task.
   */
  private static ExecutorService executor = Executors.newFixedThreadPool(3);

  /**
   * Executes the refresh. Saves to DB, clears repository caches and posts booking update events.
   *
   * @param request  the API request containing the details about the refresh
   * @param listener the listener to be fired when refresh is done
   * @param unlinked whether this refresh is for an unlinked booking
   */
  @Deprecated
  private static void executeRefresh(final HttpUriRequest request,
                                     final BookingRefreshListener listener, final boolean unlinked) {
    JsonRequestTask<Booking> task = new JsonRequestTask<Booking>(Booking.class);
    task.setThreadPool(executor);

    BasicHttpParams httpParams = new BasicHttpParams();
    // Only the connection timeout is set here: 60000 ms.
    HttpConnectionParams.setConnectionTimeout(httpParams, 60000); // 60 seconds
    request.setParams(httpParams);

    task.setOnJsonResponseListener(new JsonResponseListener<Booking>() {
      @Override
      @SuppressLint("CheckResult")
      public void onJsonResponse(final Booking booking, int statusCode) {
        // A non-200 status or an empty body fails. A booking with no journeys is deleted locally
        // and then fails.
        if (statusCode == HttpStatus.SC_OK && booking != null) {
          if (booking.getJourneys().size() > 0) {
            // With this toggle off, the booking is saved as received. Otherwise offers are loaded
            // for its journeys first, and saving happens later in the callback.
            if (!featureToggles.isBoxeverEnabled()) {
              booking.setLastUpdated(clock.getClock().getMillis());
              booking.setUnlinked(unlinked);
              // Save first, then clear the repository cache so later reads see the new row, then
              // post the events and call the listener.
              JsrDb.replaceEntityInBatch(booking, Booking.class);
              bookingRepository.clearCache();
              EventBusHelper.post(new BookingUpdateEvent(booking));
              EventBusHelper.post(new LegacyMarker());
              // Call listener
              if (listener != null) {
                listener.onRefresh(booking);
              }
            } else {
              // The pass fetch below starts without waiting for this to finish.
              fetchJourneys(booking, booking.getJourneys())
                .subscribe(new Consumer() {
                  @Override
                  public void accept(Object o) {
                    Booking populatedBooking = (Booking) o;
                    populatedBooking.setLastUpdated(clock.getClock().getMillis());
                    populatedBooking.setUnlinked(unlinked);

                    JsrDb.replaceEntityInBatch(populatedBooking, Booking.class);
                    bookingRepository.clearCache();
                    EventBusHelper.post(new BookingUpdateEvent(populatedBooking));
                    EventBusHelper.post(new LegacyMarker());
                    // Call listener
                    if (listener != null) {
                      listener.onRefresh(populatedBooking);
                    }
                  }
                });
            }

            // Passes are fetched in both branches, using the booking as it was received.
            if (booking.isWalletPassEnabled() || booking.isAppPassEnabled()) {
              BookingRefresher2 service = passService;
              String bookingRef = booking.getReservationNumber();
              String lastName = BookingHelper.getPrimaryContact(booking).getLastName();
              PassRefreshCallback passCallback = new PassRefreshCallback() {
                @Override
                public void onReferenceRefreshed(String reference) {
                  // After this, getOrCreatePass stops reusing stored passes for the reference.
                  BoardingPassManager.refreshedRefs.add(reference);
                }

                @Override
                public void onPassesRefreshed(BoardingPass[] passes) {
                  try {
                    Dao<BoardingPass, Integer> dao = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(BoardingPass.class);
                    new StringBuilder("Refreshed the pass yo. Table now has "
                    ).append(dao.countOf()).append(" entries");

                    for (BoardingPass pass : passes) {
                      // One update event is posted per pass. A failure is only logged, and later
                      // passes get no event.
                      EventBusHelper.post(new BoardingPassUpdateEvent(pass, booking));
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              };
              service.bookingApi.fetchBoardingPasses(bookingRef, lastName,
                  new BoardingPassRefreshListener(service, bookingRef, passCallback), false);
            }
          } else {
            // Booking has no valid journeys
            // Remove the booking from the local database
            bookingRepository.deleteBooking(booking.getReservationNumber());
            // Notify that refresh has failed
            if (listener != null) {
              listener.onRefreshFailed();
            }
          }
        } else {
          if (listener != null) {
            listener.onRefreshFailed();
          }
        }
      }
    });
    task.execute(request);
  }

  /**
   * Gives each journey a back-reference to the booking and loads its offers. Then it replaces the
   * booking's journeys with the loaded list and yields the booking.
   */
  protected static Single<Booking> fetchJourneys(final Booking booking,
                                              Collection<Journey> journeys) {
    return Observable.fromIterable(journeys)
      .subscribeOn(Schedulers.io())
      .map(new Function() {
        public Object apply(Object o) {
          Journey journey = (Journey) o;
          journey.setBooking(booking);
          return journey;
        }
      })
      .flatMap(new Function() {
        @Override
        public Object apply(Object o) {
          return journeyMapper.loadOffers((Journey) o);
        }
      })
      .toList()
      .map(new Function() {
        @Override
        public Object apply(Object o) {
          List populatedJourneys = (List) o;
          booking.setJourneys(populatedJourneys);
          return booking;
        }
      })
      .onErrorReturnItem(booking);
  }
}
