package com.prinenor.mobile.tad.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.prinenor.mobile.tad.AdParameters;

import java.util.List;
import java.util.Locale;

/**
 * Pre configure ad parameters
 */
public class Preconfigurer {

    /**
     * Configure ad parameters
     * @param context
     * @param adParameters
     */
    public static void configure(Context context, AdParameters adParameters) {
        // device os
        adParameters.setDeviceOs("Android");

        // os version
        adParameters.setOsVersion(Build.VERSION.RELEASE);

        // manufacturer
        adParameters.setDeviceManufacturer(Build.MANUFACTURER);

        // model
        adParameters.setDeviceModel(Build.MODEL);

        // locale
        adParameters.setDeviceCulture(
                Locale.getDefault().getLanguage().toLowerCase()+"-"+ Locale.getDefault().getCountry().toUpperCase()
        );

        // network operator
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        adParameters.setNetworkOperator(tm.getNetworkOperatorName());

        // location
        double[] geo = getLocation(context);
        // Coordinates are set only when some enabled provider has a last known location; otherwise
        // the existing values stay.
        if(geo!=null) {
            // Written in String.valueOf form, e.g. "35.68".
            adParameters.setGeoLatitude(String.valueOf(geo[0]));
            adParameters.setGeoLongitude(String.valueOf(geo[1]));
        }
    }

    /**
     * Return the geolocation
     * @param context
     * @return
     */
    private static double[] getLocation(Context context) {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed. An empty list skips the loop and gives null.
        List<String> providers = lm.getProviders(true);
        Location currLoc = null;
        // loop over the providers backwards, and if you get a last known location, then break out the loop
        for (int i=providers.size()-1; i>=0; i--) {
            // Uses a cached fix only and requests no new one, so the value may be old. Without
            // location permission the platform throws SecurityException.
            currLoc = lm.getLastKnownLocation(providers.get(i));
            if (currLoc != null)
                break;
        }
        // Index 0 is latitude and index 1 is longitude.
        return (currLoc==null ? null : new double[]{currLoc.getLatitude(), currLoc.getLongitude()});
    }
}
