package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;
import com.prinenor.jetstar.mobile.app.data.model.Country;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpUriRequest;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

import android.support.customtabs.CustomTabsIntent;

public final class AppUtils {
  /**
   * Matches a call whose last "(" is followed by ")" and at most one trailing character. For
   * example, "foo(1, 2);" gives group 1 = "1, 2", while a bare "foo" does not match.
   */
  private static Pattern callPattern = Pattern.compile("^.*\\((.*?)\\).?$");

  private static final Set<Character.UnicodeBlock> latinBlocks = new HashSet<>();

  static {
    // populated once, when the class is initialised
    latinBlocks.add(Character.UnicodeBlock.BASIC_LATIN);
    latinBlocks.add(Character.UnicodeBlock.LATIN_1_SUPPLEMENT);
    latinBlocks.add(Character.UnicodeBlock.LATIN_EXTENDED_A);
    latinBlocks.add(Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL);
    latinBlocks.add(Character.UnicodeBlock.LATIN_EXTENDED_B);
  }

  /**
   * Also true while a connection is still being set up. False when there is no active network.
   */
  public static boolean isNetworkConnected() {
    NetworkInfo info = JsrApplication.appComponent.getConnectivityManager().getActiveNetworkInfo();
    return info != null && info.isConnectedOrConnecting();
  }

  /**
   * Adds the headers every app backend request carries: JSON accept and the device headers.
   */
  public static void addCommonHeaders(final HttpUriRequest req) {
    req.addHeader("Accept", "application/json");
    addDeviceHeaders(req, JsrApplication.appComponent.getDeviceInfo());
  }

  /**
   * Runs a URL (also a "javascript:" one) in the web view on the UI thread.
   */
  public static void loadUrl(final String url, final WebView webView) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      webView.loadUrl(url);
    } else {
      webView.post(new Runnable() {
        @Override
        public void run() {
          webView.loadUrl(url);
        }
      });
    }
  }

  /**
   * Flight number as used in notification keys: no whitespace, padded to three digits.
   */
  public static String normalizeFlightNumber(final String flightNumber) {
    return padLeadingZeros(StringUtils.deleteWhitespace(flightNumber));
  }

  /**
   * Navigation from a pushed message is allowed once the app's object graph is set up.
   */
  public static boolean isNavigationAllowed() {
    return JsrApplication.appComponent != null;
  }

  /**
   * The remaining-legs countdown is computed on the device clock rather than taken from the
   * server's countdown value.
   */
  public static boolean useFlightCountdown() {
    return false;
  }

  /**
   * Upsell panels are shown; no setting turns them off.
   */
  public static boolean isUpsellEnabled() {
    return true;
  }

  /**
   * Login (Gigya and the app backend) needs a network connection.
   */
  public static boolean isLoginAvailable() {
    return isNetworkConnected();
  }

  public static boolean isAuthenticated() {
    return JsrApplication.appComponent.getLoginManager().isLoggedIn();
  }

  /**
   * Returns the state name, such as "CONNECTED", or "none" when there is no active network.
   */
  public static String getNetworkState() {
    NetworkInfo info = JsrApplication.appComponent.getConnectivityManager().getActiveNetworkInfo();
    return info != null ? info.getState().toString() : "none";
  }

  /**
   * Returns the type name, such as "WIFI" or "MOBILE", or "none" when there is no active network.
   */
  public static String getNetworkTypeName() {
    NetworkInfo info = JsrApplication.appComponent.getConnectivityManager().getActiveNetworkInfo();
    return info != null ? info.getTypeName() : "none";
  }

  /**
   * A null session adds no header. addHeader appends, so calling this twice on one request sends
   * two X-Session headers.
   */
  public static void addSessionHeader(final HttpUriRequest req, final String session) {
    if (session != null) {
      req.addHeader("X-Session", session);
    }
  }

  /**
   * Use {@link #addSessionHeader(org.apache.http.client.methods.HttpUriRequest, String)}
   * to be able to handle cases where the request's session differs from the current global one.
   * This variant uses the global session.
   */
  @Deprecated
  public static void addSessionHeader(final HttpUriRequest req) {
    // Uses the global session id; if that is null, no header is added.
    addSessionHeader(req, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));
  }

  /**
   * Adds required device information headers to the request.
   *
   * @param req the request
   * @param deviceInfo device information provider
   */
  public static void addDeviceHeaders(final HttpUriRequest req, final DeviceInfo deviceInfo) {
    req.addHeader("X-Jetstar-Device-Manufacturer", deviceInfo.getDeviceManufacturer());
    req.addHeader("X-Jetstar-Device-Model", deviceInfo.getDeviceModel());
    req.addHeader("X-Jetstar-OS-Type", "Android");
    req.addHeader("X-Jetstar-OS-Version", Build.VERSION.RELEASE);
    // Only the leading numeric part is sent, so "4.10.2-debug" becomes "4.10.2".
    req.addHeader("X-Jetstar-App-Version", extractVersionNumber(AppVersion.getVersionName()));
    req.addHeader("X-Jetstar-App-BuildNumber", Integer.toString(AppVersion.getVersionCode()));
    req.addHeader("X-Jetstar-Network-Type", getNetworkTypeName());
    // The browser-id header depends on this check; the seven headers above are always added.
    if (!StringUtils.isEmpty((CharSequence) deviceInfo.getBoxeverBrowserId())) {
      req.addHeader("X-Boxever-Browser-Id", deviceInfo.getBoxeverBrowserId());
    }
  }

  /**
   * WebView calls must run on the UI thread, so calls from other threads are posted to the view's
   * queue. The script result is discarded because the callback is null.
   */
  public static void evaluateJavascript(final String script, final WebView webView) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      webView.evaluateJavascript(script, null);
    } else {
      webView.post(new Runnable() {
        @Override
        public void run() {
          webView.evaluateJavascript(script, null);
        }
      });
    }
  }

  /**
   * find() always succeeds because both parts of the pattern may be empty. A version with no
   * leading digits therefore yields "", for example "v1.2" gives "".
   */
  public static String extractVersionNumber(final String version) {
    Pattern p = Pattern.compile("([0-9\\.]*).*");
    Matcher m = p.matcher(version);
    return m.find() ? m.group(1) : version;
  }

  /**
   * Calls a JS function in the web view. The arguments are serialised to JSON and either
   * appended as a new argument list (bare function name) or placed after any arguments
   * already present in a full call.
   * @param webview web view to evaluate the call in
   * @param functionCall JS function name or call
   * @param args values to pass, in the order of the JS function's parameters
   */
  public static void callJsFunction(final WebView webview, final String functionCall, final Object... args) {
    if (StringUtils.isBlank(functionCall)) {
      return;
    }

    Matcher matcher = callPattern.matcher(functionCall);
    ObjectMapper jsonMapper = Mapper.instance;
    String[] argStrings = new String[args.length];
    // An argument that fails to serialise stays null, and TextUtils.join writes it as "null", so
    // JS receives null in that slot.
    for (int i = 0; i < args.length; i++) {
      try {
        argStrings[i] = jsonMapper.writeValueAsString(args[i]);
      } catch (JsonProcessingException e) {
        argStrings[i] = null;
        e.printStackTrace();
      }
    }
    // For example, args ("a", 2) become "\"a\", 2".
    String argsString = TextUtils.join(", ", argStrings);

    String script = functionCall;
    // A bare name gets a new argument list: "update" with ("a") becomes update("a").
    if (!matcher.matches()) {
      // no full signature present, just add callable call
      script = functionCall + "(" + argsString + ")";
    } else {
      // full signature present: if there is nothing to add, keep the call as it is,
      // otherwise add the args after the present ones
      String presentArgs = matcher.group(1);
      if (!StringUtils.isBlank(argsString)) {
        argsString = StringUtils.isBlank(presentArgs) ? argsString : ", " + argsString;
        // end(1) is the index of the closing parenthesis. New args go just before it, and any
        // trailing char stays after it: "update(1);" becomes update(1, "a");
        int parenPos = matcher.end(1);
        script = functionCall.substring(0, parenPos) + argsString + functionCall.substring(parenPos, functionCall.length());
      }
    }

    evaluateJavascript(script, webview);
  }

  /**
   * Removes all trailing newline characters.
   *
   * @param sequence input for trim
   *
   * @return trimmed string
   */
  public static CharSequence trimTrailingNewlines(CharSequence sequence) {
    // Only '\n' is removed. "a\r\n" becomes "a\r", and empty input is returned as is.
    while (sequence.length() > 0 && '\n' == sequence.charAt((sequence.length() - 1))) {
      sequence = sequence.subSequence(0, (sequence.length() - 1));
    }
    return sequence;
  }

  public static void setSelectableBackground(View view) {
    view.setBackground(getSelectableBackground(view.getContext()));
  }

  public static Drawable getSelectableBackground(Context context) {
    // Resolves the theme attribute. recycle() must come after getDrawable(0), because the
    // TypedArray may not be read once recycled.
    TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
    Drawable drawable = attrs.getDrawable(0);
    attrs.recycle();
    return drawable;
  }

  public static String capitalize(final String str) {
    // Null, empty string case
    if (str == null || str.isEmpty()) {
      return str;
    }

    // The whole string is lowercased first, so "hELLO wORLD" becomes "Hello world". Case mapping
    // uses the device locale, so results can differ between locales.
    final String lowercase = str.toLowerCase(Locale.getDefault());

    final String firstLetter = lowercase.substring(0, 1);
    final String remainLetters = lowercase.substring(1);

    return firstLetter.toUpperCase(Locale.getDefault()) + remainLetters;
  }

  /**
   * Surround content with HTML colour tags. Returns the string.
   *
   * @param content string to decorate
   * @param color color to decorate
   * @return a string with HTML colour tags
   */
  public static String wrapWithColor(final String content, final int color) {

    // Alpha is dropped and hex is lowercase: 0xFF336699 becomes "#336699".
    final String hexColor = String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));

    return "<font color=" + hexColor + ">" + content + "</font>";
  }

  /**
   * Surround content with HTML bold tags. Returns the string.
   *
   * @param boldContent string to decorate
   * @return String with HTML bold tags
   */
  public static String wrapBold(final String boldContent) {
    return "<b>" + boldContent + "</b>";
  }

  public static int compareDates(long timeA, long timeB) {
    DateTime dateA = new DateTime(timeA);
    DateTime dateB = new DateTime(timeB);
    return Days.daysBetween(dateA.toLocalDate(), dateB.toLocalDate()).getDays();
  }

  /**
   * Left pads a string representing a  number to match 3 digits total (i.e. 00x, 0xx, xxx).
   *
   * @param number string representing a number
   * @return the number padded to conform to 3 digits
   */
  public static String padLeadingZeros(final String number) {
    // Trims first, then pads to three characters: "7" becomes "007" and " 42 " becomes "042".
    // Longer input such as "1234" is returned unpadded.
    int zeroesNeeded = 3;
    String num = number.trim();
    zeroesNeeded -= num.length();
    if (zeroesNeeded > 0) {
      for (int i = 0; i < zeroesNeeded; i++) {
        num = "0" + num;
      }
    }

    return num;
  }

  /**
   * Passing in localeLanguage, localeCountry, it finds a culture key from the localisation file.
   * <p>
   * <li>If found a match returns the correct culture key</li>
   * <li>default to return "en_AU" culture key if NOT match</li>
   * </p>
   *
   * @return culture key for the given locale.
   */
  public static String getCultureKey(final String localeLanguage, final String localeCountry) {

    // The asset file is parsed on every call. Both fields must match exactly and case-sensitively,
    // and the first matching entry wins.
    String cultureKey = "en_AU";  // default
    final Country[] cultureNodes = new JsonStreamHandler<Country[]>(Country[].class)
        .fromJson(JsrApplication.getAppContext().getAssets(), "culture/culturelist.json");

    // looking for a match
    for (final Country node : cultureNodes) {
      if (localeLanguage.equals(node.getLocaleLanguage()) && localeCountry.equals(node.getLocaleCountry())) {
        cultureKey = node.getJetstarCultureKey();
        break;
      }
    }
    return cultureKey;
  }

  /**
   * @return currency code for the given culture key, "AUD" if none matches.
   */
  public static String getCurrencyForCulture(final String cultureKey) {

    // The culture key comparison ignores case, the first match wins, and the asset file is re-read
    // on every call.
    final Country[] cultureNodes = new JsonStreamHandler<Country[]>(Country[].class)
        .fromJson(JsrApplication.getAppContext().getAssets(), "culture/culturelist.json");

    // looking for a match
    for (final Country node : cultureNodes) {
      if (node.getJetstarCultureKey().equalsIgnoreCase(cultureKey)) {
        return node.getCurrencyCode();
      }
    }
    return "AUD"; // default
  }

  /**
   * Opens passed url in a custom tab when available, otherwise falls back to
   * {@link #openUrlChooser(String, Context)}.
   *
   */
  public static void openUrlInTab(String url, Activity context) {
    if (CustomTabsSupport.isAvailable(context)) {
      // prepare the url before launching
      Uri urlValidatorUri = Uri.parse(UrlUtils.ensureHttps(url));
      final AdobeTrackingUriProcessor urlConverter = JsrApplication.appComponent.getAdobeTrackingUriProcessor();
      final Uri preparedUrlUri = urlConverter.appendTrackingParam(urlValidatorUri);

      // build the custom tab intent and customise the toolbar colour
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      int colorInt = context.getResources().getColor(R.color.colorPrimary);
      // The toolbar colour is passed as an intent extra.
      builder.setToolbarColor(colorInt);

      // build tab in/out custom animation
      builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
      // The reverse slide pair is supplied as the exit animation bundle, used when leaving the
      // tab.
      builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
      CustomTabsIntent customTabsIntent = builder.build();

      // launch the url
      UriLauncher urlLauncher = new DefaultUriLauncher();
      // Availability is checked again. When it fails, DefaultUriLauncher opens the prepared URI.
      if (CustomTabsSupport.isAvailable(context)) {
        customTabsIntent.launchUrl(context, preparedUrlUri);
      } else {
        urlLauncher.launch(context, preparedUrlUri);
      }
    } else {
      // Receives the raw url; openUrlChooser applies the same https and converter preparation
      // itself.
      openUrlChooser(url, context);
    }
  }

  /**
   * Opens passed url via a currently default or chooser-selected app,
   * after preparing the url the same way as {@link #openUrlInTab(String, Activity)}.
   *
   * @param url url to open
   * @param context context to start the activity from
   */
  public static void openUrlChooser(String url, Context context) {
    // A null context does nothing and reports nothing.
    if (context != null) {

      Uri urlValidatorUri = Uri.parse(UrlUtils.ensureHttps(url));
      final AdobeTrackingUriProcessor urlConverter = JsrApplication.appComponent.getAdobeTrackingUriProcessor();
      final Uri preparedUrlUri = urlConverter.appendTrackingParam(urlValidatorUri);
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(preparedUrlUri);
      // The chooser is shown with an empty title.
      context.startActivity(Intent.createChooser(intent, ""));
    }
  }

  /**
   * Unlike the methods above, the url is used as given, with no https step and no conversion.
   */
  public static void openUrl(String url, Context context) {
    Uri urlValidatorUri = Uri.parse(url);
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(urlValidatorUri);
    context.startActivity(i);
  }

  public static String toAbsoluteUrl(String relativeOrAbsolute) {
    if (relativeOrAbsolute.startsWith("/")) {
      return "https://www.airline.example" + relativeOrAbsolute;
    }
    return relativeOrAbsolute;
  }

  /**
   * Returns how many digits after decimal point to show for the currency.
   *
   * @param code ISO currency code, "AUD" when null or empty
   * @return 2 for the listed cent currencies, 0 otherwise
   */
  public static int getCurrencyDecimals(String code) {
    // Matching is case-sensitive, so "aud" gets 0 decimals while "AUD" gets 2.
    if (code == null || code.isEmpty()) {
      code = "AUD";
    }
    if (code.equals("AUD") || code.equals("HKD") || code.equals("MYR") || code.equals("NZD") ||
        code.equals("PHP") || code.equals("SGD") || code.equals("TWD") || code.equals("THB")
        || code.equals("USD")) {
      return 2;
    }

    return 0;
  }

  /**
   * Formats a simple locale tag <b>lang</b>_<b>ff</b> as <b>lang</b>-<b>FF</b>.
   *
   * @param locale suspected simple locale tag (<b>lang</b>_<b>ff</b>)
   * @return lang-FF formatted language tag or the original string
   */
  public static String formatLocaleTag(String locale) {
    if (StringUtils.isNotBlank(locale) && locale.contains("_")) {
      String[] split = locale.split("_");
      // "en_au" becomes "en-AU". Only the first two parts are kept, so "zh_hant_tw" becomes
      // "zh-HANT".
      locale = split[0] + "-" + split[1].toUpperCase();
    }
    return locale;
  }

  /**
   * Reads the whole stream into a string; returns an empty string for an empty stream.
   */
  public static String readStream(final InputStream inputStream) {
    // "\A" matches only at the start of input, so next() returns the whole stream decoded as
    // UTF-8. The Scanner is not closed, so the caller still owns the stream.
    Scanner s = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
    return s.hasNext() ? s.next() : "";
  }

  /**
   * Check if the Skype application is installed.
   *
   * @param context the current application context
   * @return true if it is installed; false otherwise
   */
  public static boolean isSkypeInstalled(Context context) {
    final boolean found;
    final PackageManager packageManager = context.getPackageManager();
    try {
      // Only the package's presence is checked; a NameNotFoundException means it is not installed.
      packageManager.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
      found = true;
    } catch (PackageManager.NameNotFoundException nex) {
      return false;
    }
    return found;
  }

  public static long getStartOfToday() {
    Calendar currentDate = Calendar.getInstance();

    // The fields are read before clear(), because clear() also wipes year and day. Afterwards only
    // those two are set, giving 00:00:00.000 in the default time zone.
    int day = currentDate.get(Calendar.DAY_OF_YEAR);
    int year = currentDate.get(Calendar.YEAR);

    currentDate.clear();

    currentDate.set(Calendar.YEAR, year);
    currentDate.set(Calendar.DAY_OF_YEAR, day);

    return currentDate.getTimeInMillis();
  }

  public static DateTimeZone getDefaultZone() {
    TimeZone tz = TimeZone.getDefault();

    return DateTimeZone.forTimeZone(tz);
  }

  /**
   * Converts display pixel independent value into equivalent pixels in the current density.
   *
   * @param context the context to use for getting resources
   * @param dp density pixel dimen to convert to regular pixels
   * @return regular pixels
   */
  public static int dpToPx(Context context, int dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to nearest for positive values: 10dp at density 1.5 gives 15, and 3dp at
    // 1.33 gives 4.49, truncated to 4.
    return (int) (dp * scale + 0.5f);
  }

  /**
   * Builds the analytics screen name from a screen tag and the current culture.
   *
   * @param screenTagRes string resource of the screen tag
   * @return constructed analytics screen name
   */
  public static String getScreenAnalyticsName(Context context, int screenTagRes) {
    // The result looks like "<tag>||<culture>". A null context gives "Unknown Screen
    // Name||<culture>", and the culture is always read from the application context.
    String screenTag = context != null ? context.getResources().getString(screenTagRes) : "Unknown Screen Name";
    return screenTag + "||" + JsrPreferences.getJetstarCulture(JsrApplication.getAppContext());
  }

  /**
   * Checks if the input text is null or contains no characters.
   *
   * @param text input text to check
   * @return is the text empty (or is null)
   */
  public static boolean isEmptyText(final CharSequence text) {
    // Whitespace-only text counts as non-empty.
    return text == null || text.length() == 0;
  }

}
