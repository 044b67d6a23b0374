/*
 * Turns app events into Adobe Analytics state calls. Each public track method builds a HashMap of
 * context data (campaign tags, booking reference, offer ids, login status, layout test name) and
 * passes it to trackState. trackState sends it on the calling thread and also reports the state
 * name to ErrorReporter. trackDataAsync instead leaves building the data to a TrackingDataSupplier
 * that runs on a new thread. buildOfferParams is shared by the offer and home-page paths.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import com.adobe.mobile.Analytics;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.view.home.nextflight.MyTripsWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdobeTracker {
    public static boolean enabled;

    public static void trackNotificationTap(Uri uri) {
        // A utm parameter that is absent from the link is stored as a null value, not skipped.
        HashMap<String, Object> params = new HashMap();
        params.put("cmpSource", uri.getQueryParameter("utm_source"));
        params.put("cmpMedium", uri.getQueryParameter("utm_medium"));
        params.put("cmpCampaign", uri.getQueryParameter("utm_campaign"));
        trackState("Notification Tap", params);
    }

    public static void trackOfferCollection(String adobeStateName, BoxeverOfferCollection offer, String reservationNumber) {
        // Only this method adds the culture suffix to the state name; the others send the name as
        // given.
        HashMap<String, Object> params = buildOfferParams(offer, reservationNumber);
        trackState(buildTrackingName(adobeStateName), params);
    }

    public static void trackOfferTap(BoxeverNextBestOffer offer) {
        HashMap<String, Object> params = new HashMap();
        params.put("PersOfferTypeTapped", offer.getBoxeverOfferCollection().getRegion());
        params.put("PersOfferTapped", offer.getAdobeId());
        trackState("Tap Upsell Product", params);
    }

    public static void trackBookingEvent(String adobeStateName, String reservationNumber) {
        HashMap<String, Object> params = new HashMap();
        params.put("bookingReference", reservationNumber);
        // The layout test name is fixed to list view here, while trackHomePage picks list or grid
        // from the experiment flag.
        params.put("OptiTestName", "OptiUpsellLayoutType-ListView");
        trackState(adobeStateName, params);
    }

    public static void trackUpsellTap(String adobeState, UpsellOptionGroup selected) {
        HashMap<String, Object> params = new HashMap();
        // For example, group key BAG gives "Tap Upsell Product:BAG".
        params.put("OptiTestName", "Tap Upsell Product:" + selected.getGroupKey());

        trackState(adobeState, params);
    }

    public static void trackHomePage(boolean loggedIn, Journey journey) {
        // && binds tighter than ||, so there are no upsells when journey is null or when both
        // lists are empty. One non-empty list is enough to reach the other branches.
        boolean noUpsells = journey == null || CollectionUtils.isEmpty(journey.getUpsellOptions()) && CollectionUtils.isEmpty(journey.getBoxeverNextBestOffers());
        HashMap<String, Object> params = new HashMap();
        Pair<String, String> loggedInStatus = buildLoginStatus(loggedIn);
        params.put(loggedInStatus.first, loggedInStatus.second);
        if (noUpsells) {
            trackState("Native Home Page", params);
        } else if (!MyTripsWidget.showsUpsellOptions(journey)) {
            List<BoxeverNextBestOffer> limitedOffers = UpsellOptionView.limitOffers(journey.getBoxeverNextBestOffers());
            BoxeverOfferCollection offers = journey.getBoxeverOfferCollection();
            offers.setBoxeverNextBestOffers(limitedOffers);
            HashMap<String, Object> offerParams = buildOfferParams(offers, journey.getBooking().getReservationNumber());
            params.putAll(offerParams);
            trackState("Native Home Page", params);
        } else {
            // The layout test name is added only when upsell options exist. The flag reads true by
            // default and after a read failure, which gives list view; false gives grid view.
            if (!CollectionUtils.isEmpty(journey.getUpsellOptions())) {
                boolean isFebBase = JsrApplication.appComponent.getOptimizelyConfig().isHomeAncillary();
                String layoutType = isFebBase ? "OptiUpsellLayoutType-ListView" : "OptiUpsellLayoutType-GridView";
                params.put("OptiTestName", layoutType);
            }

            trackState("Native Home Page", params);
        }
    }

    /**
     * The offer list must be non-null. Ids keep the list order, so offers A then B give PersOffers
     * "A,B".
     */
    private static HashMap<String, Object> buildOfferParams(BoxeverOfferCollection offer, String reservationNumber) {
        HashMap<String, Object> params = new HashMap();
        params.put("bookingReference", reservationNumber);
        params.put("PersOfferType", offer.getRegion());
        List<String> adobeIds = new ArrayList();

        for (BoxeverNextBestOffer item : offer.getBoxeverNextBestOffers()) {
            adobeIds.add(item.getAdobeId());
        }

        params.put("PersOffers", StringUtils.join(adobeIds.toArray(), ","));
        return params;
    }

    private static Pair<String, String> buildLoginStatus(boolean loggedIn) {
        String loginStatus = (loggedIn ? "logged in" : "not logged in");
        return new Pair("loggedInStatus", loginStatus);
    }

    /**
     * The culture is read on every call, so a changed culture takes effect at once. For example,
     * if it reads en_AU, "Offers" becomes "Offers||en_AU".
     */
    public static String buildTrackingName(String eventName) {
        StringBuilder sb = new StringBuilder(eventName);
        String culture = JsrPreferences.getCultureWithUpperCaseCountry(JsrApplication.getAppContext());
        sb.append("||").append(culture);
        return sb.toString();
    }

    public static void trackState(String eventName, HashMap<String, Object> params) {
        Analytics.trackState(eventName, params);
        ErrorReporter.report("Track state " + eventName);
        new StringBuilder("Adobe Track State: ").append(eventName).append(params != null ? params.toString() : "");
        DebugLog.logDebug();
    }

    /**
     * A new thread is started for each call, so getData reads values such as culture at send time,
     * away from the caller's thread. If the supplier or the send throws, the thread's handler
     * prints and reports the exception, and that event is lost.
     */
    public static void trackDataAsync(final String eventName, final TrackingDataSupplier trackingDataSupplier) {
        Thread trackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> newData = trackingDataSupplier.getData();
                Analytics.trackState(eventName, newData);
                new StringBuilder("Adobe Track Data: ").append(eventName).append(" : ").append(newData.toString());
                DebugLog.logDebug();
            }
        });
        trackThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                ErrorReporter.report(ex);
            }
        });
        trackThread.start();
    }
}
