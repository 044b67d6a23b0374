package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;

public final class AppBootstrap {
  private static String appLabel = "Airline";

  /**
   * Each step only calls JsrApplication.isDebugBuild() and discards the returned value.
   */
  public static void initStepOne() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepTwo() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepThree() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepFour() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepFive() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepSix() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepSeven() {
    JsrApplication.isDebugBuild();
  }

  public static void initStepEight() {
    JsrApplication.isDebugBuild();
  }
}
