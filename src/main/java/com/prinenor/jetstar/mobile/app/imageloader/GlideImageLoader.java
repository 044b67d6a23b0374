/*
 * Builds airport image URLs and drawable resource ids from airport codes, and hands out Glide
 * request managers cast to ImageRequestManager. resourceForAirport looks a drawable up by name
 * through imageResourceFromString and uses getDefaultAirportResource when the lookup yields 0.
 * isResourceDefaultAirport compares against that same id, so callers can tell when the fallback
 * was used. Resource lookups go through the application context from JsrApplication, so they work
 * without a caller's Context.
 */
package com.prinenor.jetstar.mobile.app.imageloader;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.JsrApplication;

import java.util.Locale;

import unnamed.ImageRequestManager;

public class GlideImageLoader {

    /**
     * The small and big URLs differ only in the size folder (140x140 or 600x470). The code is
     * appended as given, without escaping, between that folder and ".jpg", so "SYD" ends in
     * ".../140x140/SYD.jpg?bc=White".
     */
    public static String urlForAirportSmall(String airportCode) {
        return new StringBuilder()
                .append("https://www.airline.example/au/en/~/_media/Global/Images/Mobile/140x140/")
                .append(airportCode)
                .append(".jpg")
                .append("?bc=White").toString();
    }

    public static String urlForAirportBig(String airportCode) {
        return new StringBuilder()
                .append("https://www.airline.example/au/en/~/_media/Global/Images/Mobile/600x470/")
                .append(airportCode)
                .append(".jpg")
                .append("?bc=White").toString();
    }

    /**
     * Looks up a bundled drawable named "airport_" plus the lowercased code (e.g. "SYD" gives
     * "airport_syd") and falls back to the default image when none exists. Lowercasing is
     * locale-independent.
     */
    public static int resourceForAirport(String airportCode) {
        String defaultImageName = "airport_" + airportCode.toLowerCase(Locale.ROOT);
        int resource = imageResourceFromString(defaultImageName);
        if (resource == 0) {
            resource = getDefaultAirportResource();
        }
        return resource;
    }

    public static boolean isResourceDefaultAirport(int resource) {
        return resource == getDefaultAirportResource();
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable of that name, and
     * resourceForAirport relies on that 0 to choose the default image.
     */
    public static int imageResourceFromString(String resourceName) {
        return JsrApplication.getAppContext().getResources()
                .getIdentifier(resourceName,
                        "drawable",
                        JsrApplication.getAppContext().getPackageName());
    }

    /**
     * Returns Glide's request manager for the context, typed as ImageRequestManager by a cast; the
     * Fragment overload does the same for a support Fragment.
     */
    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static int getDefaultAirportResource() {
        // drawable resource id of the default airport image
        return R.drawable.airport_default;
    }
}
