// A stand-in for the vendor push SDK's app-facing facade (com.evdenor.manager.EvdeNorManager). The
// vendor service is not reachable from here, so registration, user ids, events and preferences are
// kept in memory, and the message centre holds only the messages put in through
// addMessageCenterMessage (empty by default).
package com.evdenor.manager;

import android.content.Context;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EvdeNorManager {
    private static EvdeNorManager instance;

    private final List<PIOMCMessage> messages = new ArrayList<>();
    private final Map<String, EvdeNorPreference> preferences = new LinkedHashMap<>();
    /** Events passed to trackEvent, in order. */
    public final List<String> trackedEvents = new ArrayList<>();
    private final String deviceId = UUID.randomUUID().toString();
    private boolean registered;
    private boolean notificationsStacked = true;
    private String userId;
    private String deviceToken;

    private EvdeNorManager() {
    }

    public static synchronized EvdeNorManager getInstance(Context context) {
        if (instance == null) {
            instance = new EvdeNorManager();
        }
        return instance;
    }

    public synchronized void addMessageCenterMessage(PIOMCMessage message) {
        messages.add(message);
    }

    /**
     * A null or empty name returns the messages of every message centre.
     */
    public void fetchMessagesForMessageCenter(String messageCenterName, PIOMCMessageListener listener) throws PIOMCMessageException {
        if (listener == null) {
            throw new PIOMCMessageException("listener is null");
        }
        List<PIOMCMessage> result = new ArrayList<>();
        synchronized (this) {
            for (PIOMCMessage message : messages) {
                if (messageCenterName == null || messageCenterName.isEmpty()
                        || messageCenterName.equals(message.getMessageCenterName())) {
                    result.add(message);
                }
            }
        }
        listener.onSuccess(messageCenterName, result);
    }

    public static String getLibVersion() {
        return "stand-in";
    }

    public synchronized void registerApp(boolean initialRegistration) {
        registered = true;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    public synchronized void setNotificationsStacked(boolean stacked) {
        notificationsStacked = stacked;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized void setDeviceToken(String token) {
        deviceToken = token;
    }

    public synchronized void registerUserId(String id) {
        userId = id;
    }

    public synchronized void unregisterUserId() {
        userId = null;
    }

    public synchronized String getRegisteredUserId() {
        return userId;
    }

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
            preferences.put(key, new EvdeNorPreference(key, label, type));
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
    }

    /**
     * The declared preferences in declaration order.
     */
    public synchronized List<EvdeNorPreference> getPreferences() {
        return new ArrayList<>(preferences.values());
    }
}
