/*
 * Fetches the device's advertising ID on a worker thread and keeps it, with the limit-ad-tracking
 * flag, in public static fields. It then copies both into the shared ad parameters and saves them
 * back through SharedAdContext. Until a fetch completes, the fields hold null and false, and a
 * failed fetch leaves them unchanged.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.SharedAdContext;

import java.io.IOException;

public final class AdvertisingIds {
  public static String advertisingId = null;
  public static boolean limitAdTracking = false;

  public static void fetchAdvertisingId() {
    // A separate thread is needed because the Play services advertising ID lookup blocks and
    // throws IllegalStateException when called on the main thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          AdvertisingIdClient.Info advertisingIdInfo =
              AdvertisingIdClient.getAdvertisingIdInfo(JsrApplication.getAppContext());
          advertisingId = advertisingIdInfo.getId();
          limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
          AdParameters adParameters = SharedAdContext.getAdParameters();
          adParameters.setUserId(advertisingId);
          if (limitAdTracking) {
            adParameters.setIba(true);
          }
          SharedAdContext.setAdParameters(JsrApplication.getAppContext(), adParameters);
        } catch (IllegalStateException e) {
          e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
}
