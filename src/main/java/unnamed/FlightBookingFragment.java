/*
 * Loads the hybrid flight-selection page for the search saved in SearchFlightPreferences.
 * initContent turns the saved route, passenger counts and dates into query parameters. toUtcDate
 * converts the dates to UTC midnight, and they are sent in seconds. As in ChangeFlightFragment, a
 * LoginEvent received while started is remembered and the user is injected on the next resume.
 */
package unnamed;

import android.net.Uri;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FlightBookingFragment extends SlidingWebFragment {

  private boolean loginPending;

  @Override
  public final void onStart() {
    super.onStart();
    EventBusHelper.register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBusHelper.unregister(this);
  }

  @Override
  protected final void initContent() {
    boolean oneWay = SearchFlightPreferences.getBoolean2("is_one_way");
    boolean specialAssistance = SearchFlightPreferences.getBoolean2("specific_assistance_flag");
    String origin = SearchFlightPreferences.getString2("origin");
    String destination = SearchFlightPreferences.getString2("destination");
    // Dates go into the URL in seconds; a missing departure defaults to the start of today, a
    // missing return to 0.
    long departingDate = this.toUtcDate(SearchFlightPreferences.getLong2("departing_date", AppUtils.getStartOfToday())) / 1000L;
    long returningDate = this.toUtcDate(SearchFlightPreferences.getLong2("returning_date", 0L)) / 1000L;
    String url = "https://mobile-hybrid.airline.example/#/booking/select-departure-flight?isOneWay=" + oneWay + 
        "&specificAssistance=" + specialAssistance + "&origin=" + origin + "&destination=" + destination + "&adultCount=" + 
        SearchFlightPreferences.getInt2("adult_count", 1) + "&childCount=" + SearchFlightPreferences.getInt2("child_count", 0) + "&infantCount=" + 
        SearchFlightPreferences.getInt2("infant_count", 0) + "&departureDate=" + departingDate;
    // A one-way search omits returnDate entirely, so the stored returning date is ignored.
    if (!oneWay) {
      url = url + "&returnDate=" + returningDate;
    }
    // Appending the current time in milliseconds makes each load's URL differ from the previous
    // one.
    Uri uri = Uri.parse(url + "&cachebust=" + System.currentTimeMillis());
    Uri busted = navigationHelper.appendTrackingParam(uri);
    this.webView.loadUrl(busted.toString());
  }

  // Midnight UTC of the local calendar day of the given time
  private static long toUtcDate(long localTimeMillis) {
    Calendar localCal = Calendar.getInstance();
    localCal.setTimeInMillis(localTimeMillis);

    Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utcCal.clear();
    // Copies only the year and day of year (Calendar fields 1 and 6) into a cleared UTC calendar,
    // so the time of day drops out: any local time on day 45 of a year gives midnight UTC of day
    // 45.
    utcCal.set(1, localCal.get(1));
    utcCal.set(6, localCal.get(6));
    return utcCal.getTimeInMillis();
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("HP-BookFlights");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
    if (loginPending) {
      webClient.injectUserIfPossible(webView);
      loginPending = false;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onLoginEvent(LoginEvent event) {
    EventBusHelper.ensureInitialized();
    loginPending = true;
  }
}
