package com.prinenor.jetstar.mobile.app.service;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import unnamed.TravelAlertListener2;
import unnamed.TravelAlertRepository;

/**
 * Fetches the travel alerts in the background (job id 2, from TravelAlertsReceiver or the
 * notifications screen). The repository stores them and posts the update.
 */
public class TravelAlertsFetchService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        TravelAlertRepository.fetchTravelAlerts(new TravelAlertListener2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
