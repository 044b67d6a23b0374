/*
 * Navigates the single fragment container R.id.container. Most screens go through replaceFragment,
 * which pops the back stack to its "root" entry and swaps in the new fragment only when forced or
 * when the shown fragment is of another class, while addFragment stacks a fragment on top. The web
 * screens build a URL from the saved culture or a translation, pass it to a LoadingWebFragment
 * through its argument bundle, and report an analytics screen state. Help shows a translated
 * remote URL when there is one, else a contact screen.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

/**
 * This class navigates the user across fragments.
 */
public final class FragmentNavigator {

  /**
   * Clears the back stack and replaces the fragment in the container, if forced or if the
   * current fragment is of another class.
   *
   * @param host the fragment manager
   * @param newFragment the target fragment
   */
  public static void replaceFragment(final FragmentManager host, final Fragment newFragment, boolean forceReplace, final String tag) {

    int viewRes = R.id.container;
    Fragment oldFragment = host.findFragmentById(viewRes);
    // && binds tighter than ||, so this reads forceReplace || (both fragments present and of
    // different classes); an unforced call does nothing when the container is empty or already
    // shows the same class.
    if (forceReplace
        || oldFragment != null
        && newFragment != null
        && !oldFragment.getClass().getName().equals(newFragment.getClass().getName())) {

      // Flag 0 pops the entries above the one named "root" but keeps that entry, so the new
      // fragment sits directly on top of it.
      host.popBackStack("root", 0);

      // A forced call with a null fragment only pops the stack.
      if (newFragment != null) {
        FragmentTransaction ft = host.beginTransaction();
        ft.addToBackStack(tag);
        // Enter and exit slide, while both pop animations hold so the returning screen stays
        // still.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.hold, R.anim.hold);
        ft.replace(viewRes, newFragment);
        ft.commit();
      }
    }
  }

  /**
   * Puts a fragment into the fragment container with tags and transitions.
   *
   * @param fragment the fragment to be added
   * @param host the fragment manager
   * @param tag the string to be stored under back stack to identify this fragment
   */
  public static void addFragment(final Fragment fragment, final FragmentManager host, final String tag) {
    FragmentTransaction ft = host.beginTransaction();
    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.hold, R.anim.hold);
    // Unlike replaceFragment, this keeps the current back stack and always commits, so back
    // returns to the previous screen.
    ft.replace(R.id.container, fragment).addToBackStack(tag).commit();
  }

  /**
   * Shows {@link MyTripsSummaryFragment} with booking ID.
   * @param becid ID of the booking you want to open
   */
  public static void showMyTripsSummary(final String becid, final FragmentManager host) {

    MyTripsSummaryFragment myTripsSummaryFragment = new MyTripsSummaryFragment();
    final Bundle args = new Bundle();
    // The booking ID travels under "booking_id" in the fragment's arguments.
    args.putString("booking_id", becid);
    myTripsSummaryFragment.setArguments(args);
    addFragment(myTripsSummaryFragment, host, "MyTripsSummaryFragment");
  }

  public static void showHotels(Context context, FragmentManager host) {
    final String culture = JsrPreferences.getJetstarCulture(context);
    // The lowercased culture must equal one of the keys in getAgodaUrl (en_NZ becomes en_nz, for
    // example); any other culture gets the airline's hotels page.
    final String url = getAgodaUrl(culture.toLowerCase());
    openWebPage("MT-app-Hotels", url, R.drawable.all_agoda_logo, host);
    AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(context, R.string.analytics_hotel_screen_tag), null);
  }

  public static void showCarHire(Context context, FragmentManager host) {
    // Reads getCulture, not getJetstarCulture as showHotels does.
    final String culture = JsrPreferences.getCulture(context);
    final String url = getCarHireUrl(culture);
    openWebPage("MT-app-CarHire", url, R.drawable.all_jetstar_logo_grey, host);
    AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(context , R.string.analytics_car_hire_screen_tag), null);
  }

  private static void openWebPage(String labelKey, String url, int logoResourceId, FragmentManager host) {
    final String title = CultureManager.lookupTranslation(labelKey);
    LoadingWebFragment webFragment = new LoadingWebFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("back_enabled", true);
    args.putBoolean("refresh_enabled", false);
    args.putString("title", title);
    // -1 means no logo, so the "logo" argument is left out.
    if (logoResourceId != -1) {
      args.putInt("logo", logoResourceId);
    }
    webFragment.setArguments(args);
    webFragment.showLoading = false;
    // Always forced, with the translation key as the back-stack name, so it replaces the screen
    // even when a web page is already shown.
    replaceFragment(host, webFragment, true, labelKey);
  }

  private static String getAgodaUrl(String culture) {
    if ("en_hk".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_1";
    } else if ("en_id".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_2";
    } else if ("id_id".equals(culture)) {
      return "https://www.agoda.com/id-id/index.html?cid=AGODA_CID_2";
    } else if ("en_jp".equals(culture)) {
      return "https://www.agoda.com/en-au/index.html?cid=AGODA_CID_3";
    } else if ("en_my".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_4";
    } else if ("en_nz".equals(culture)) {
      return "https://www.agoda.com/en-nz/index.html?cid=AGODA_CID_5";
    } else if ("en_sg".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_6";
    } else if ("en_th".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_7";
    } else if ("en_vn".equals(culture)) {
      return "https://www.agoda.com/en-sg/index.html?cid=AGODA_CID_8";
    } else if ("zh_sg".equals(culture)) {
      return "https://www.agoda.com/zh-cn/index.html?cid=AGODA_CID_9";
    } else if ("zh_cn".equals(culture)) {
      return "https://www.agoda.com/zh-cn/index.html?cid=AGODA_CID_10";
    } else if ("zh_hk".equals(culture)) {
      return "https://www.agoda.com/zh-hk/index.html?cid=AGODA_CID_11";
    } else if ("ja_jp".equals(culture)) {
      return "https://www.agoda.com/ja-jp/index.html?cid=AGODA_CID_12";
    } else if ("ko_kr".equals(culture)) {
      return "https://www.agoda.com/ko-kr/index.html?cid=AGODA_CID_13";
    } else if ("vi_vn".equals(culture)) {
      return "https://www.agoda.com/vi-vn/index.html?cid=AGODA_CID_14";
    } else {
      return "https://www.airline.example/au/en/hotels/?utm_source=airlineapp&utm_medium=referral&utm_campaign=app";
    }
  }

  private static String getCarHireUrl(String culture) {
    final String key = "GL-Link-Cars";
    String ukey = CultureManager.lookupTranslation(key);
    // lookupTranslation returning the key itself is taken as no translation, so the URL is built
    // from the culture instead.
    if (key.equals(ukey)) {
      return buildCarHireUrl(culture);
    }
    return ukey;
  }

  private static String buildCarHireUrl(String culture) {
    culture = culture.toLowerCase();
    if ("en_au".equals(culture)) {
      return "https://www.airline.example/au/en/car-hire";
    } else {
      // Example: ja_JP becomes ja_jp, splits into ja and jp, and gives .../jp/ja/car-rental; a
      // culture without exactly one underscore yields an empty URL.
      String segments[] = culture.split("_");
      if (segments != null && segments.length == 2) {
        return String.format("https://www.airline.example/%s/%s/car-rental", segments[1], segments[0]);
      }
    }
    return "";
  }

  public static void showHolidays(Context context, FragmentManager host) {
    String language = JsrPreferences.getCulture(context);
    // The URL and the absent logo are the same for every culture.
    final String url = "https://www.airline.example/au/en/holidays";
    openWebPage("HP-Quicklink-Holidays", url, -1, host);
    AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(context, R.string.analytics_holiday_screen_tag), null);
  }

  public static void showHelp(final FragmentManager host) {
    final String url = getRemoteUrlOrEmpty("GL-HelpUrl");
    // No translated help URL means the contact screen; both branches use an unforced replace, so
    // nothing changes if that class is already shown.
    if (StringUtils.isEmpty((CharSequence) url)) {
      replaceFragment(host, new ContactUsFragment(), false, null);
    } else {
      WebPageFragment wpf = new WebPageFragment();
      Bundle args = new Bundle();
      args.putString("url", url);
      wpf.setArguments(args);
      replaceFragment(host, wpf, false, null);
    }
  }

  private static String getRemoteUrlOrEmpty(String key) {
    String url = CultureManager.lookupTranslation(key);
    // As in getCarHireUrl, the key echoed back means no translation.
    if (key.equals(url)) {
      return "";
    }
    return url;
  }

  public static void showSpecialOffers(FragmentManager host) {
    SpecialOffersFragment fragment = new SpecialOffersFragment();
    final Bundle args = new Bundle();
    args.putInt("launch_type", 1);
    fragment.setArguments(args);
    replaceFragment(host, fragment, false, null);
    // The analytics state is a fixed name, not built by getScreenAnalyticsName like the other
    // screens.
    AdobeTracker.trackState("Native Menu:Special Offers", null);
  }

  /*
   * Bus notifications
   */

  public static void postNavigationEvent() {
    // Each call posts a new NotShownEvent instance through EventBusHelper.
    final NotShownEvent event = new NotShownEvent();
    EventBusHelper.post(event);
  }
}
