/*
 * Hands each received broadcast to TravelAlertsFetchService as JobIntentService work. One such
 * broadcast is the repeating travel-alert alarm that LoadingService schedules.
 */
package com.prinenor.jetstar.mobile.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinenor.jetstar.mobile.app.service.TravelAlertsFetchService;

public class TravelAlertsReceiver extends BroadcastReceiver {
    public TravelAlertsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Job id 2 must stay fixed for this service class and differ from LoadingService's id 1.
        TravelAlertsFetchService.enqueueWork(context, TravelAlertsFetchService.class,2,intent);
    }
}
