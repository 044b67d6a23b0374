package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prinenor.jetstar.mobile.app.JsrApplication;

public final class AppBootstrap {
  private static String appLabel = "Airline";

  /**
   * Each step only calls JsrApplication.isDebug() and discards the returned value.
   */
  public static void initStepOne() {
    JsrApplication.isDebug();
  }

  public static void initStepTwo() {
    JsrApplication.isDebug();
  }

  public static void initStepThree() {
    JsrApplication.isDebug();
  }

  public static void initStepFour() {
    JsrApplication.isDebug();
  }

  public static void initStepFive() {
    JsrApplication.isDebug();
  }

  public static void initStepSix() {
    JsrApplication.isDebug();
  }

  public static void initStepSeven() {
    JsrApplication.isDebug();
  }

  public static void initStepEight() {
    JsrApplication.isDebug();
  }

  public static void onUserSaveFailed() {
    JsrApplication.isDebug();
  }

  public static void onWatchdogCancelled() {
    JsrApplication.isDebug();
  }

  /**
   * Tells the user that there is no connection, when a request failed while the device is offline.
   * Safe to call from any thread.
   */
  public static void displayMessageForNoInternetConnectionIfNeeded() {
    if (JsrApplication.getAppContext() == null || AppUtils.isNetworkConnected()) {
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(JsrApplication.getAppContext(), CultureManager.lookupTranslation("SO-NoInternetConnection"), Toast.LENGTH_LONG).show();
      }
    });
  }
}
