package com.prinenor.mobile.tad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.mobile.tad.AdConfiguration;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.SharedAdContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class AdViewTest extends AppTest {

    private HttpServer adServer;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startAdServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        adServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        adServer.createContext("/ads", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        adServer.start();
    }

    @After
    public void stopAdServer() {
        adServer.stop(0);
    }

    @Test
    public void loadsTheImageAndOpensTheLinkBuiltFromAdParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedAdContext.init(app);
        AdParameters params = new AdParameters(app);
        params.setOrig("SYD");
        params.setDest("MEL");
        params.setGender(AdParameters.Gender.FEMALE);
        params.setPnr("ABC 123");
        SharedAdContext.setAdParameters(app, params);
        AdConfiguration config = new AdConfiguration();
        String api = "http://127.0.0.1:" + adServer.getAddress().getPort() + "/ads";
        config.setApiLocation(api);
        SharedAdContext.setAdConfiguration(app, config);

        AdView view = new AdView(app, 0, "home-page", "button1");
        view.layout(0, 0, 320, 50);
        for (int i = 0; i < 200 && !view.hasOnClickListeners(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }

        assertEquals(1, requests.size());
        String image = requests.get(0);
        assertTrue(image, image.startsWith("/ads/image?uniqueid="));
        assertTrue(image, image.contains("&mediaName=home-page&slotName=button1&width=320&height=50&"));
        assertTrue(image, image.contains("orig=SYD"));
        assertTrue(image, image.contains("dest=MEL"));
        assertTrue(image, image.contains("gender=female"));
        assertTrue(image, image.contains("PNR=ABC+123"));

        view.performClick();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(api + image.replace("/ads/image?", "/link?")), opened.getData());
    }
}
