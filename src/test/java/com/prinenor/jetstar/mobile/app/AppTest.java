package com.prinenor.jetstar.mobile.app;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AirportRepository;
import unnamed.BookingSummaryCache;
import unnamed.UnlinkedBookingRepository;

/**
 * Runs the app from its manifest against the backend stand-in: the backend host setting points
 * every backend call at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        releaseUrlStreamHandlerFactory();
        backend = new BackendStandIn().start();
        System.setProperty("jetstar.backend.url", backend.url());
    }

    /** The device is on Wi-Fi, as the app reports in its request headers. */
    @Before
    public void connectWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("jetstar.backend.url");
    }

    /**
     * The app sets the JVM-wide URL stream handler factory once per process start; each test starts
     * the app again in the same JVM, so the factory is let go after each test.
     */
    /** The next test starts the app again, with its own database. */
    @After
    public void releaseProcessWideState() throws Exception {
        releaseUrlStreamHandlerFactory();
        if (ReflectionHelpers.getStaticField(JsrDb.class, "instance") != null) {
            JsrDb.clearInstance();
        }
        // The event bus of this process, with the subscribers and sticky events of this test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The in-memory copies of the database that the app keeps in static fields.
        AirportRepository.resetAirports();
        UnlinkedBookingRepository.clearUnlinkedBookings();
        BookingSummaryCache.clearCache();
    }

    private static void releaseUrlStreamHandlerFactory() throws Exception {
        Field factory = URL.class.getDeclaredField("factory");
        factory.setAccessible(true);
        factory.set(null, null);
        Field handlers = URL.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(null)).clear();
    }

    /**
     * Runs the main looper, with the clock going on, until the condition holds (60 s at most: on a
     * busy machine a start can wait behind a slow request, whose read timeout is 60 s).
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                System.err.println("THREAD " + thread.getKey().getName() + " " + thread.getKey().getState());
                for (StackTraceElement frame : thread.getValue()) System.err.println("    at " + frame);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static String resource(String name) throws Exception {
        return new String(AppTest.class.getResourceAsStream("/standin/" + name).readAllBytes(), StandardCharsets.UTF_8);
    }
}
