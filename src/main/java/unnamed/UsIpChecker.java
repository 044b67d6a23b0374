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
                    // Without a Location header, new URL(null) throws MalformedURLException, which
                    // is caught below, and the preference is left unchanged.
                    URL redirectLocation = new URL(conn.getHeaderField("Location"));

                    JsrPreferences.setUsIpAddress(
                        JsrApplication.getAppContext(),
                        redirectLocation.getPath().equals(unavailablePath));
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
