/*
 * Sends HTTP GET requests for booking data as JsonRequestTask jobs on one of two thread pools,
 * with replies delivered to a JsonResponseListener. Each request is built, then given the shared
 * timeout and the session and device headers by applyRequestDefaults. It is then passed with its
 * listener to executeOnPool, which binds task, listener and pool together. The two pool fields are
 * shared state: createExecutors makes them at construction and again at the end of shutdown.
 * Because submission and shutdown synchronize on the same instance, no task is submitted while the
 * pools are being swapped.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;
import com.prinenor.jetstar.mobile.app.data.model.SplitBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class BookingRemoteClient {

    private final Context context;
    private final DeviceInfo deviceInfo;

    /**
     * Takes boarding pass fetches with high set to false; it has two threads.
     */
    private ExecutorService serialPool;
    /**
     * Sized at twice the processor count; every fetch method here uses it except boarding pass
     * fetches with high set to false.
     */
    private ExecutorService workerPool;

    public BookingRemoteClient(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;

        createExecutors();
    }

    /**
     * Parses the reply as a SplitBookingSummary, the upcoming/past split that the BookingDatabase
     * methods compare against.
     */
    public final void fetchAllBookings(JsonResponseListener<SplitBookingSummary> listener) {
        String route = "all";
        // %1$s is the first format argument, so the route text becomes the last segment of the
        // bookings path.
        String query = String.format("https://mobile-hybrid.airline.example/Mobile.API/Api/bookings/%1$s", route);

        HttpGet request = new HttpGet(query);
        applyRequestDefaults(request);

        JsonRequestTask<SplitBookingSummary> postTask = new JsonRequestTask<>(SplitBookingSummary.class);
        executeOnWorkerPool(postTask, request, listener);
    }

    public final void fetchBooking(String bookingRef, String lastName, JsonResponseListener<Booking> listener) {
        HttpUriRequest request = buildBookingRequest(bookingRef, lastName);

        JsonRequestTask<Booking> postTask = new JsonRequestTask<>(Booking.class);
        executeOnWorkerPool(postTask, request, listener);
    }

    /**
     * high picks the pool: true uses the larger worker pool, false the two-thread pool, where at
     * most two such tasks run at once and the rest wait.
     */
    public final void fetchBoardingPasses(String bookingRef, String lastName,
                                    JsonResponseListener<BoardingPass[]> listener, boolean high) {
        HttpUriRequest request = buildBoardingPassRequest(bookingRef, lastName);

        JsonRequestTask<BoardingPass[]> postTask = new JsonRequestTask<>(BoardingPass[].class);
        if (high) {
            executeOnWorkerPool(postTask, request, listener);
        } else {
            executeOnSerialPool(postTask, request, listener);
        }
    }

    @SuppressWarnings("unused")
    public final void fetchUnlinkedBookings(JsonResponseListener<UnlinkedBookingSummary[]> listener) {
        String query = "https://mobile-hybrid.airline.example/Mobile.API/Api/bookings/unlinked?$top=5";

        HttpGet request = new HttpGet(query);
        applyRequestDefaults(request);

        JsonRequestTask<UnlinkedBookingSummary[]> postTask = new JsonRequestTask<>(UnlinkedBookingSummary[].class);
        executeOnWorkerPool(postTask, request, listener);
    }

    /**
     * URL-encodes the reference and last name as path segments, then turns an encoded plus sign in
     * the last name back into a literal '+'. The culture read from preferences is appended
     * unencoded, and unblockTradeBooking is always true.
     */
    public final HttpUriRequest buildBookingRequest(String bookingRef, String lastName) {
        String culture = JsrPreferences.getCulture(context);
        String query = "https://mobile-hybrid.airline.example/Mobile.API/Api/bookings/"
                + UrlEncoder.encode(bookingRef) + "/"
                + UrlEncoder.encode(lastName).replace("%2B", "+") +
                    "?culture=" + culture + "&unblockTradeBooking=true";
        HttpGet request = new HttpGet(query);

        applyRequestDefaults(request);
        return request;
    }

    /**
     * The path is the reference, the segment key, the fixed value true, then the culture; only the
     * first two are encoded.
     */
    private HttpUriRequest buildBoardingPassRequest(String bookingRef, String segmentKey) {
        String culture = JsrPreferences.getCulture(context);
        String query = "https://mobile-hybrid.airline.example/Mobile.API/Api/boardingpass/"
                + UrlEncoder.encode(bookingRef) + "/"
                + UrlEncoder.encode(segmentKey) + "/true/" + culture;

        HttpGet request = new HttpGet(query);
        applyRequestDefaults(request);

        return request;
    }

    /**
     * Sets fresh params holding only a 60,000 ms connection timeout, then adds the session header
     * and the device headers. The login token is read from preferences on every call, so a later
     * login applies to the next request.
     */
    public final void applyRequestDefaults(HttpUriRequest request) {
        final int HTTP_TIMEOUT = 60 * 1000; // 60 seconds
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_TIMEOUT);
        request.setParams(httpParams);

        String sessionToken = JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext());
        AppUtils.addSessionHeader(request, sessionToken);
        AppUtils.addDeviceHeaders(request, deviceInfo);
    }

    /**
     * Stops both pools, with shutdownNow interrupting running tasks and dropping queued ones that
     * never started. It then waits up to 30 seconds for each pool to terminate and creates new
     * pools. Returns false only if a wait is interrupted. The lock is held through both waits, so
     * submissions from other threads block for up to a minute.
     */
    public final synchronized boolean shutdown() {
        workerPool.shutdown();
        workerPool.shutdownNow();

        serialPool.shutdown();
        serialPool.shutdownNow();

        boolean shutdownOk = true;

        long shutdownStart = System.currentTimeMillis();
        new StringBuilder("awaitTermination: ").append(Thread.currentThread());
        Logger.v();

        try {
            workerPool.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            shutdownOk = false;
            e.printStackTrace();
        }

        try {
            serialPool.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            shutdownOk = false;
            e.printStackTrace();
        }

        long shutdownFinish = System.currentTimeMillis();

        long timeElapse = shutdownFinish - shutdownStart;
        new StringBuilder("time elapse: ").append(timeElapse / 1000);
        Logger.v();

        // Without this the fields would keep the terminated executors, and every later submission
        // would be rejected.
        createExecutors();

        return shutdownOk;
    }

    /**
     * Example: with 4 processors the worker pool gets 8 threads; the other pool always has 2. The
     * processor count is also sent to ErrorReporter.
     */
    private synchronized void createExecutors() {
        int nCPU = Runtime.getRuntime().availableProcessors();
        ErrorReporter.report("CPUS", nCPU);
        workerPool = Executors.newFixedThreadPool(nCPU * 2);
        serialPool = Executors.newFixedThreadPool(2);
    }

    private synchronized <T> void executeOnWorkerPool(final JsonRequestTask<T> task,
                                                      final HttpUriRequest request,
                                                      final JsonResponseListener<T> listener) {
        executeOnPool(task, request, listener, workerPool);
    }

    public final synchronized <T> void executeOnSerialPool(final JsonRequestTask<T> task,
                                                           final HttpUriRequest request,
                                                           final JsonResponseListener<T> listener) {
        executeOnPool(task, request, listener, serialPool);
    }

    /**
     * A RejectedExecutionException, for instance from a pool that has already been shut down, is
     * printed and reported instead of being thrown to the fetch caller.
     */
    private static <T> void executeOnPool(final JsonRequestTask<T> task,
                                          final HttpUriRequest request,
                                          final JsonResponseListener<T> listener,
                                          final ExecutorService pool) {
        task.setThreadPool(pool);
        task.setOnJsonResponseListener(listener);

        try {
            task.execute(request);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

}
