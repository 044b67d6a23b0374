package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

/**
 * Sends a status update for a notification message to the server.
 */
public final class MessageStatusUpdate implements Runnable {

    /**
     * Hold the notification message to process.
     * <p>
     *     Its identifier is used in the request path.
     * </p>
     */
    final NotificationMessage message;

    /**
     * Reference to the notification manager.
     */
    final NotificationCoordinator coordinator;

    /**
     * Class constructor.
     * <p>
     *      We need the message and reference to the notification manager.
     * </p>
     * @param coordinator reference to the notification manager
     * @param message the notification message to process
     */
    public MessageStatusUpdate(NotificationCoordinator coordinator, NotificationMessage message) {
        // Both references are kept as given. run() reads the message identifier only when it
        // executes.
        this.coordinator = coordinator;
        this.message = message;
    }

    /**
     * Send the update to the server; the response status is ignored.
     */
    @Override public void run() {
        // The message identifier is URL-encoded as a single path segment, for example id 42
        // becomes ".../Messages/42/status".
        String endpoint = "https://mobile-hybrid.example/App.API/Api/Messages/" + UrlEncoder.encode(Integer.toString(message.getId())) + "/status" ;
        // The request carries no body. The status change is expressed by the path alone.
        JsonPostRequest request = new JsonPostRequest(endpoint, null, Mapper.instance);
        AppUtils.addCommonHeaders(request);
        AppUtils.addSessionHeader(request, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));


        // The status code is read but discarded, so a failed update is not reported to the
        // coordinator.
        HttpClientHolder.executeFollowingRedirects(request).getStatusLine().getStatusCode();

    }
}
