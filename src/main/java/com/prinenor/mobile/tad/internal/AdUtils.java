package com.prinenor.mobile.tad.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Ad helpers
 */
public class AdUtils {

    /**
     * Opens the click-through link of an ad in the browser
     * @param url       The link URI
     * @param context   The context to start the browser from
     */
    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
