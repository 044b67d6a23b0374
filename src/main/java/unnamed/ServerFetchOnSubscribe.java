/*
 * Runs when the Completable from createServerFetch is subscribed. It checks the network and login
 * state, then GETs the message list with common and session headers through an asynchronous
 * request task. On HTTP 200 it replaces the stored messages and rebuilds the coordinator's
 * notificationsByKey map with the same key scheme loadNotifications uses. It then posts the
 * messages as an event and, when the coordinator holds a pendingMessageId, posts a navigation
 * event for it. The coordinator's map and pending id are shared state that this class changes
 * directly.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpGet;

final class ServerFetchOnSubscribe implements CompletableOnSubscribe {

    final NotificationCoordinator coordinator;

    ServerFetchOnSubscribe(NotificationCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void subscribe(final CompletableEmitter callback) {
        if (!AppUtils.isNetworkConnected()) {
            callback.onError(new IOException("no network!"));
            return;
        }

        if (!JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
            // Logged out, it also posts an empty message array so listeners drop any messages they
            // still show.
            callback.onError(new IllegalStateException("not logged in!"));
            // no session, send empty notifications to clear state
            EventBusHelper.post(
                    new NotificationMessagesEvent(new NotificationMessage[0]));
            return;
        }

        HttpGet get = new HttpGet("https://mobile-hybrid.example/App.API/Api/Messages");
        AppUtils.addCommonHeaders(get);
        AppUtils.addSessionHeader(get, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));

        JsonRequestTask<NotificationMessage[]> task = new JsonRequestTask<>(
                NotificationMessage[].class);
        task.setOnJsonResponseListener(new JsonResponseListener<NotificationMessage[]>() {
            @Override
            public void onJsonResponse(NotificationMessage[] messages, int httpStatus) {
                if (httpStatus == 200) {

                    // clearCache deletes the stored rows before the insert, so the table holds
                    // only this response.
                    coordinator.clearCache();
                    JsrDb.insertEntitiesInBatch(messages, true, NotificationMessage.class);
                    coordinator.notificationsByKey.clear();
                    List<NotificationMessage> messageList = Arrays.asList(messages);
                    for (NotificationMessage message : messageList) {
                        String pnr = message.getPnr();
                        String flightNumber = message.getFlightNumber().toUpperCase();
                        // The flight number is uppercased but the pnr is not; for example, flight
                        // "xy 12" with pnr "Ab1cd" gives the key "XY12Ab1cd".
                        String key = org.apache.commons.lang3.StringUtils.deleteWhitespace(flightNumber + pnr);
                        coordinator.notificationsByKey.put(key, new NotificationInfo(message));
                    }
                    EventBusHelper.post(
                            new NotificationMessagesEvent(messages));

                    // The pending id is used once: it is cleared right after its navigation event
                    // is posted, so later fetches don't navigate again.
                    if (coordinator.pendingMessageId != null) {
                        // navigate to the pending message, then clear it
                        EventBusHelper.postSticky(new
                                NavigationMessage(coordinator.pendingMessageId));
                        coordinator.pendingMessageId = null ;
                        EventBusHelper.post(new AppUpdatedEvent());
                    }

                    // The emitter completes only after the database, the map and the events have
                    // all been updated.
                    callback.onComplete();
                } else
                    callback.onError(new IllegalStateException("refresh notifications failed"));
            }
        });

        task.execute(get);
    }
}
