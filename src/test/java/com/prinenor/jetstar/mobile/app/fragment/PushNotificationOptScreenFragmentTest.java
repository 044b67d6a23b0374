/*
 * Follows the first-start opt-in through to the push service. The user accepts on the opt-in
 * screen and grants the location permission that the home page then requests. The test then waits
 * until the push part of the test backend holds a device record, under the push manager's device
 * id, with SALES_OFFERS true and PARTNER_OFFERS false.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.evdenor.manager.EvdeNorManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The push opt-in of the first start, as the push service sees it. */
public class PushNotificationOptScreenFragmentTest extends AppTest {

    @Test
    public void theOptInAnswerIsKeptAndSentOnceTheDeviceRegisters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PushNotificationOptScreenFragment);
        // Accepting the opt-in leads on to the home page, which then asks for the permission.
        activity.findViewById(R.id.push_notification_opt_positive_button).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);

        // the user allows the location permission the home page asks for
        await(() -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        // The request's code and permissions are passed back unchanged with a granted result,
        // after the shadow grants the permission to the application.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        String deviceId = EvdeNorManager.getInstance(app).getDeviceId();
        await(() -> {
            // The record is null until the device has reached the backend, so the wait keeps
            // polling.
            JsonNode device = backend.push.device(deviceId);
            // The asBoolean defaults make a missing preference fail the wait either way: a missing
            // SALES_OFFERS reads false, and a missing PARTNER_OFFERS reads true.
            return device != null && device.path("preferences").path("SALES_OFFERS").asBoolean(false)
                    && !device.path("preferences").path("PARTNER_OFFERS").asBoolean(true);
        });
    }
}
