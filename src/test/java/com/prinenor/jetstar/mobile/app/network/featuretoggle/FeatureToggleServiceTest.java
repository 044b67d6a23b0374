/*
 * Loads the backend fixture's shipped data, sets culture en_au on the app component's
 * FeatureToggleService and waits for updateFeatureToggles to complete. It then checks the flags
 * and URLs the service reads from that data; the booking URL is compared in the form
 * HttpClientHolder.rebase gives it.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.HttpClientHolder;

public class FeatureToggleServiceTest extends AppTest {

    @Test
    public void takesTheTogglesAndTheirSettingsForTheCultureFromTheBackend() throws Exception {
        backend.loadShippedData();
        FeatureToggleService toggles = JsrApplication.appComponent.getFeatureToggleService();
        toggles.setCulture("en_au");
        AtomicBoolean updated = new AtomicBoolean();
        // The completion action sets the flag that await polls, so the checks run only after the
        // update has finished.
        toggles.updateFeatureToggles().subscribe(() -> updated.set(true));
        await(updated::get);

        assertTrue(toggles.isBoxeverEnabled());
        assertTrue(toggles.isMessageCenterEnabled());
        assertEquals("https://mobile-hybrid.airline.example/au/en/account/delete?app=true", toggles.getAccountDeletionUrl());
        assertTrue(toggles.isNewMmbChangeFlightsEnabled());
        assertFalse(toggles.isNewMmbCancelFlightsEnabled());
        assertEquals(HttpClientHolder.rebase("https://booking.jetstar.com/au/en"), toggles.getDotRezUrl());
    }
}
