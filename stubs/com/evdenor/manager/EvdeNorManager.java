// A stand-in for the vendor push SDK's app-facing facade (com.evdenor.manager.EvdeNorManager). It
// keeps the device id, registration, user id and preference values in the SDK's local store (the
// shared preferences "pushio_store") and sends each change of them to the push server; it fetches the
// message-centre messages from the push server and keeps the last list of each message centre in the
// store, giving that list when the server cannot be reached. The push server is the one at the
// backend host setting (system property jetstar.backend.url), under the path /pushio; without the
// setting no server is reached.
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EvdeNorManager {
    private static EvdeNorManager instance;
    private static final ExecutorService network = Executors.newSingleThreadExecutor();

    private final Context context;
    private final SharedPreferences store;
    private final Map<String, EvdeNorPreference> preferences = new LinkedHashMap<>();
    /** Events passed to trackEvent, in order. */
    public final List<String> trackedEvents = new ArrayList<>();

    private EvdeNorManager(Context context) {
        this.context = context;
        store = context.getSharedPreferences("pushio_store", Context.MODE_PRIVATE);
        if (!store.contains("deviceId")) {
            store.edit().putString("deviceId", UUID.randomUUID().toString()).commit();
        }
    }

    public static synchronized EvdeNorManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            // a new application (as each test starts one) gets its own store; the declarations,
            // made in code, carry over
            EvdeNorManager previous = instance;
            instance = new EvdeNorManager(app);
            if (previous != null) {
                for (EvdeNorPreference preference : previous.getPreferences()) {
                    try {
                        instance.declarePreference(preference.getKey(), preference.getLabel(), preference.getType());
                    } catch (ValidationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return instance;
    }

    private static String server() {
        String base = System.getProperty("jetstar.backend.url");
        return base == null || base.isEmpty() ? null : base.replaceAll("/+$", "") + "/pushio";
    }

    /**
     * Fetches the messages of a message centre (a null or empty name: of every one) from the push
     * server on a background thread, keeps them in the store and passes them to the listener on
     * that thread; when the server cannot be reached the kept messages are passed instead.
     */
    public void fetchMessagesForMessageCenter(final String messageCenterName, final PIOMCMessageListener listener) throws PIOMCMessageException {
        if (listener == null) {
            throw new PIOMCMessageException("listener is null");
        }
        final String name = messageCenterName == null ? "" : messageCenterName;
        network.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    String base = server();
                    if (base != null) {
                        body = request("GET", base + "/messagecenter?name=" + URLEncoder.encode(name, "UTF-8"), null);
                    }
                } catch (IOException e) {
                    body = null;
                }
                if (body != null) {
                    store.edit().putString("mc." + name, body).commit();
                } else {
                    body = store.getString("mc." + name, null);
                }
                if (body == null) {
                    listener.onFailure(messageCenterName, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
                    return;
                }
                List<PIOMCMessage> messages;
                try {
                    messages = parseMessages(body);
                } catch (JSONException e) {
                    listener.onFailure(messageCenterName, PIOMCMessageError.ERROR_INVALID_PAYLOAD);
                    return;
                }
                listener.onSuccess(messageCenterName, messages);
            }
        });
    }

    private static List<PIOMCMessage> parseMessages(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        List<PIOMCMessage> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            PIOMCMessage message = new PIOMCMessage();
            message.setId(item.getString("id"));
            message.setSubject(item.optString("subject", null));
            message.setMessage(item.optString("message", null));
            message.setIconUrl(item.optString("iconUrl", null));
            message.setMessageCenterName(item.optString("messageCenterName", null));
            message.setDeeplinkUrl(item.optString("deeplinkUrl", null));
            message.setRichMessageUrl(item.optString("richMessageUrl", null));
            message.setRichMessageHtml(item.optString("richMessageHtml", null));
            message.setSentTimestamp(new Date(item.getLong("sentTimestamp")));
            message.setExpiryTimestamp(new Date(item.getLong("expiryTimestamp")));
            messages.add(message);
        }
        return messages;
    }

    private static String request(String method, String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("push server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the device's registration (user id, token, preference values) to the push server. */
    private synchronized void sendRegistration() {
        final String base = server();
        if (base == null || !store.getBoolean("registered", false)) {
            return;
        }
        final JSONObject registration = new JSONObject();
        try {
            registration.put("userId", store.getString("userId", null));
            registration.put("deviceToken", store.getString("deviceToken", null));
            JSONObject values = new JSONObject();
            for (String key : preferences.keySet()) {
                if (store.contains("pref." + key)) {
                    values.put(key, store.getBoolean("pref." + key, false));
                }
            }
            registration.put("preferences", values);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String url = base + "/devices/" + getDeviceId();
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request("PUT", url, registration.toString());
                } catch (IOException e) {
                    // sent again with the next change
                }
            }
        });
    }

    /**
     * Gives a fixed text, where the real SDK gives its own version.
     */
    public static String getLibVersion() {
        return "stand-in";
    }

    public synchronized void registerApp(boolean initialRegistration) {
        store.edit().putBoolean("registered", true).commit();
        sendRegistration();
    }

    public synchronized boolean isRegistered() {
        return store.getBoolean("registered", false);
    }

    public synchronized void setNotificationsStacked(boolean stacked) {
        store.edit().putBoolean("notificationsStacked", stacked).commit();
    }

    public String getDeviceId() {
        return store.getString("deviceId", null);
    }

    public synchronized void setDeviceToken(String token) {
        store.edit().putString("deviceToken", token).commit();
        sendRegistration();
    }

    public synchronized void registerUserId(String id) {
        store.edit().putString("userId", id).commit();
        sendRegistration();
    }

    public synchronized void unregisterUserId() {
        store.edit().remove("userId").commit();
        sendRegistration();
    }

    public synchronized String getRegisteredUserId() {
        return store.getString("userId", null);
    }

    /**
     * Only records the event in trackedEvents and sends nothing, where the real SDK reports
     * tracked events to its servers.
     */
    public synchronized void trackEvent(String event) {
        trackedEvents.add(event);
    }

    /**
     * Declaring a key again keeps its value.
     */
    public synchronized void declarePreference(String key, String label, EvdeNorPreference.Type type) throws ValidationException {
        if (key == null || key.isEmpty()) {
            throw new ValidationException("preference key is empty");
        }
        if (!preferences.containsKey(key)) {
            EvdeNorPreference preference = new EvdeNorPreference(key, label, type);
            if (store.contains("pref." + key)) {
                preference.setValue(store.getBoolean("pref." + key, false));
            }
            preferences.put(key, preference);
        }
    }

    public synchronized EvdeNorPreference getPreference(String key) {
        EvdeNorPreference preference = preferences.get(key);
        return preference != null && preference.getValue() != null ? preference : null;
    }

    public synchronized void setPreference(String key, boolean value) throws ValidationException {
        EvdeNorPreference preference = preferences.get(key);
        if (preference == null) {
            throw new ValidationException("preference not declared: " + key);
        }
        preference.setValue(value);
        store.edit().putBoolean("pref." + key, value).commit();
        sendRegistration();
    }

    /**
     * The declared preferences in declaration order.
     */
    public synchronized List<EvdeNorPreference> getPreferences() {
        return new ArrayList<>(preferences.values());
    }
}
