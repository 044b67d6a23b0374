package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks on a background thread whether the booking page redirects to the unavailable
 * path and stores the result as the US IP address preference.
 */

public final class UsIpChecker {

    //region Fields

    static String unavailablePath = "/unavailable";

    //endregion

    //region Public

    public static void startUsIpCheck() {
        // The request blocks, so it runs on a new thread. The preference is written only after a
        // response arrives.
        new Thread(new Runnable() {
            @Override public void run() {
                final String bookingUrl = "https://mobile-hybrid.airline.example/booking/";
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection)new URL(HttpClientHolder.rebase(bookingUrl)).openConnection();
                    // Redirects are not followed, so that the first response's Location header can
                    // be read.
                    conn.setInstanceFollowRedirects(false);
                    // getResponseCode throws when no response arrives, and the preference is left
                    // unchanged. A response without a Location header is no redirect, so it clears
                    // the preference.
                    conn.getResponseCode();
                    String redirectLocation = conn.getHeaderField("Location");

                    JsrPreferences.setUsIpAddress(
                        JsrApplication.getAppContext(),
                        redirectLocation != null && new URL(redirectLocation).getPath().equals(unavailablePath));
                } catch (IOException e) {
                    // Errors are only logged.
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    //endregion
}
