/*
 * Checks that an ad view builds its image request from the shared ad parameters and the slot's
 * names and size, and that a tap opens a link built from that same query. The parameters are taken
 * from the shared context, changed and stored back before the view is made. The view is then laid
 * out so it has a size to request.
 */
package com.prinenor.mobile.tad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.SharedAdContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class AdViewTest extends AppTest {

    /** The app's own ad set-up (at its start) reaches the ad service through the backend host setting. */
    @Test
    public void loadsTheImageAndOpensTheLinkBuiltFromAdParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the current shared parameters, and the result is stored back with
        // setAdParameters before the view is created, which is when the request is expected to
        // read them.
        AdParameters params = new AdParameters(SharedAdContext.getAdParameters());
        params.setOrig("SYD");
        params.setDest("MEL");
        params.setGender(AdParameters.Gender.FEMALE);
        params.setPnr("ABC 123");
        SharedAdContext.setAdParameters(app, params);

        AdView view = new AdView(app, 0, "home-page", "button1");
        // Laying the view out at 320 by 50 gives it the size that appears as width=320 and
        // height=50 in the request.
        view.layout(0, 0, 320, 50);
        // The test takes an attached click listener as the sign that loading has finished.
        await(view::hasOnClickListeners);

        assertEquals(1, backend.ads.imageRequests.size());
        String image = backend.ads.imageRequests.get(0);
        assertTrue(image, image.startsWith("uniqueid="));
        assertTrue(image, image.contains("&mediaName=home-page&slotName=button1&width=320&height=50&"));
        assertTrue(image, image.contains("orig=SYD"));
        assertTrue(image, image.contains("dest=MEL"));
        assertTrue(image, image.contains("gender=female"));
        // The space in the booking reference is form-encoded as a plus sign.
        assertTrue(image, image.contains("PNR=ABC+123"));

        view.performClick();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link reuses the image request's query string unchanged under the backend's link
        // path, so both requests carry the same parameters.
        assertEquals(Uri.parse(backend.url() + "/jetstar-mob/link?" + image), opened.getData());
    }
}
