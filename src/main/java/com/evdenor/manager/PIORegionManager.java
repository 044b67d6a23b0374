/*
 * Turns geofence and beacon entry and exit reports into server events and passes each outcome to
 * registered listeners. Each event method registers the caller's listener, then validates the
 * region; on failure it notifies listeners at once with ERROR_INVALID_DATA and sends nothing. On
 * success it builds a query-string extra from the region fields, wraps it in a PIOEvent and hands
 * the JSON to its request manager. That manager calls back onRegionRequestComplete, which fans the
 * result out to every listener in the list, so each listener hears about all regions, not only its
 * own.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Region Manager that handles sending region events of geofence and beacon.
 */

class PIORegionManager implements PIORegionRequestCompletionListener {

    private static PIORegionManager INSTANCE;
    private PIORegionRequestManager mRegionRequestManager;
    /**
     * Grows with each distinct listener passed to the event methods; nothing in this class removes
     * entries.
     */
    private List<PIORegionCompletionListener> mCompletionListeners;

    /**
     * Registers itself with its own request manager so that server responses come back through
     * onRegionRequestComplete.
     */
    private PIORegionManager(Context context) {
        if (mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<>();
        }
        mRegionRequestManager = new PIORegionRequestManager();
        mRegionRequestManager.init(context);
        mRegionRequestManager.registerCompletionListener(this);
    }

    /**
     * Null listeners are ignored and a listener already in the list (by equals) is not added
     * again, so passing the same listener on every call still notifies it once per result.
     */
    void registerCompletionListener(PIORegionCompletionListener completionListener) {

        if (mCompletionListeners == null)
            mCompletionListeners = new ArrayList<>();

        if (completionListener != null && !mCompletionListeners.contains(completionListener))
            mCompletionListeners.add(completionListener);
    }

    /**
     * The context matters only on the first call, which builds the request manager; later calls
     * return the same instance whatever context they pass.
     */
    public static PIORegionManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIORegionManager(context);
        }
        return INSTANCE;
    }

    /**
     * The event name is the "$"-prefixed type string and the timestamp carries milliseconds and
     * zone offset; the region id and type are passed alongside the payload so the response can be
     * matched back to this region.
     */
    private void createAndSendEventRequest(String regionId, PIORegionEventType regionEventType, String extra) {

        PIOEvent pioEvent = new PIOEvent();
        pioEvent.setTimestamp(PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
        pioEvent.setSessionID(PIOSessionManager.INSTANCE.getSessionId());
        pioEvent.setExtra(extra);
        pioEvent.setEventName(regionEventType.toString());
        pioEvent.setEventID(PIOEventManager.INSTANCE.generateEventID());

        String payload = pioEvent.getJson();
        PIOLogger.v("PIORM cSER payload: " + payload);
        mRegionRequestManager.sendRequest(payload, regionId, regionEventType);

    }

    /**
     * validateData returns null when the region passes and a non-empty message otherwise, so the
     * null test here and the isEmpty tests in the sibling methods behave the same. On failure
     * listeners are told synchronously; the region id reported is null when the region itself was
     * null.
     */
    void onGeoRegionEntered(PIOGeoRegion geoRegion, PIORegionCompletionListener completionListener) {

        registerCompletionListener(completionListener);
        String geoEntryStatus = validateData(geoRegion, PIORegionEventType.GEOFENCE_ENTRY);
        if (geoEntryStatus != null) {
            PIOLogger.v("PIORM oGRE Invalid data: " + geoEntryStatus);
            PIORegionException.ERROR_INVALID_DATA.setErrorDescription("Error Response: " + geoEntryStatus);
            notifyCompletionListener(geoRegion != null ? geoRegion.getGeofenceId() : null, PIORegionEventType.GEOFENCE_ENTRY, PIORegionException.ERROR_INVALID_DATA);
            return;
        }
        // Reached only with a non-null region, since validateData rejects null first.
        String parameters = formGeoEntryExtra(geoRegion, geoRegion.getExtra());
        createAndSendEventRequest(geoRegion.getGeofenceId(), PIORegionEventType.GEOFENCE_ENTRY, parameters);
    }

    /**
     * Same flow as entry, but the extra uses RSYS_GEX keys and dwell time in place of speed and
     * bearing.
     */
    void onGeoRegionExited(PIOGeoRegion geoRegion, PIORegionCompletionListener completionListener) {

        registerCompletionListener(completionListener);
        String geoExitStatus = validateData(geoRegion, PIORegionEventType.GEOFENCE_EXIT);
        if (!TextUtils.isEmpty(geoExitStatus)) {
            PIOLogger.v("PIORM oGRE Invalid data: " + geoExitStatus);
            PIORegionException.ERROR_INVALID_DATA.setErrorDescription("Error Response: " + geoExitStatus);
            notifyCompletionListener(geoRegion != null ? geoRegion.getGeofenceId() : null, PIORegionEventType.GEOFENCE_EXIT, PIORegionException.ERROR_INVALID_DATA);
            return;
        }
        String parameters = formGeoExitExtra(geoRegion, geoRegion.getExtra());
        createAndSendEventRequest(geoRegion.getGeofenceId(), PIORegionEventType.GEOFENCE_EXIT, parameters);
    }

    /**
     * Same flow for beacons; the beacon id and name are mandatory, and the extra carries iBeacon,
     * Eddystone and proximity fields.
     */
    void onBeaconRegionEntered(PIOBeaconRegion beaconRegion, PIORegionCompletionListener completionListener) {

        registerCompletionListener(completionListener);
        String beaconEntryStatus = validateData(beaconRegion, PIORegionEventType.BEACON_ENTRY);
        if (!TextUtils.isEmpty(beaconEntryStatus)) {
            PIOLogger.v("PIORM oBRE Invalid data: " + beaconEntryStatus);
            PIORegionException.ERROR_INVALID_DATA.setErrorDescription("Error Response: " + beaconEntryStatus);
            notifyCompletionListener(beaconRegion != null ? beaconRegion.getBeaconId() : null, PIORegionEventType.BEACON_ENTRY, PIORegionException.ERROR_INVALID_DATA);
            return;
        }
        String parameters = formBeaconEntryExtra(beaconRegion, beaconRegion.getExtra());
        createAndSendEventRequest(beaconRegion.getBeaconId(), PIORegionEventType.BEACON_ENTRY, parameters);
    }

    /**
     * Exit variant of the beacon flow; its extra carries dwell time where entry carries proximity.
     */
    void onBeaconRegionExited(PIOBeaconRegion beaconRegion, PIORegionCompletionListener completionListener) {

        registerCompletionListener(completionListener);
        String beaconExitStatus = validateData(beaconRegion, PIORegionEventType.BEACON_EXIT);
        if (!TextUtils.isEmpty(beaconExitStatus)) {
            PIOLogger.v("PIORM oBRE Invalid data: " + beaconExitStatus);
            PIORegionException.ERROR_INVALID_DATA.setErrorDescription("Error Response: " + beaconExitStatus);
            notifyCompletionListener(beaconRegion != null ? beaconRegion.getBeaconId() : null, PIORegionEventType.BEACON_EXIT, PIORegionException.ERROR_INVALID_DATA);
            return;
        }
        String parameters = formBeaconExitExtra(beaconRegion, beaconRegion.getExtra());
        createAndSendEventRequest(beaconRegion.getBeaconId(), PIORegionEventType.BEACON_EXIT, parameters);
    }

    /**
     * Built-in RSYS_GEN keys go in first and the caller's custom map is merged after, so a custom
     * key with the same name replaces the built-in value. This time has seconds precision, unlike
     * the event timestamp.
     */
    private String formGeoEntryExtra(PIOGeoRegion geoRegion, Map<String, String> extra) {
        Map<String, String> map = new HashMap<>();
        map.put("RSYS_GEN_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        map.put("RSYS_GEN_SOURCE", geoRegion.getSource());
        map.put("RSYS_GEN_ZONE_ID", geoRegion.getZoneId());
        map.put("RSYS_GEN_ZONE_NAME", geoRegion.getZoneName());
        map.put("RSYS_GEN_FENCE_ID", geoRegion.getGeofenceId());
        map.put("RSYS_GEN_FENCE_NAME", geoRegion.getGeofenceName());
        map.put("RSYS_GEN_DEVICE_SPEED", geoRegion.getDeviceSpeed());
        map.put("RSYS_GEN_DEVICE_BEARING", geoRegion.getDeviceBearing());
        if (extra != null)
            map.putAll(extra);
        return PIOCommonUtils.mapToUrlQueryString(map, false);
    }

    /**
     * Same shape as the entry extra with RSYS_GEX keys; custom entries are merged last and can
     * override them.
     */
    private String formGeoExitExtra(PIOGeoRegion geoRegion, Map<String, String> extra) {
        Map<String, String> map = new HashMap<>();
        map.put("RSYS_GEX_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        map.put("RSYS_GEX_SOURCE", geoRegion.getSource());
        map.put("RSYS_GEX_ZONE_ID", geoRegion.getZoneId());
        map.put("RSYS_GEX_ZONE_NAME", geoRegion.getZoneName());
        map.put("RSYS_GEX_FENCE_ID", geoRegion.getGeofenceId());
        map.put("RSYS_GEX_FENCE_NAME", geoRegion.getGeofenceName());
        map.put("RSYS_GEX_DWELL_TIME", geoRegion.getDwellTime());
        if (extra != null)
            map.putAll(extra);
        return PIOCommonUtils.mapToUrlQueryString(map, false);
    }

    /**
     * Beacon entry extra with RSYS_BEN keys; custom entries are merged last and can override
     * built-in keys.
     */
    private String formBeaconEntryExtra(PIOBeaconRegion beaconRegion, Map<String, String> extra) {
        Map<String, String> map = new HashMap<>();
        map.put("RSYS_BEN_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        map.put("RSYS_BEN_SOURCE", beaconRegion.getSource());
        map.put("RSYS_BEN_ZONE_ID", beaconRegion.getZoneId());
        map.put("RSYS_BEN_ZONE_NAME", beaconRegion.getZoneName());
        map.put("RSYS_BEN_BEACON_ID", beaconRegion.getBeaconId());
        map.put("RSYS_BEN_BEACON_NAME", beaconRegion.getBeaconName());
        map.put("RSYS_BEN_BEACON_TAG", beaconRegion.getBeaconTag());
        map.put("RSYS_BEN_IBEACON_UUID", beaconRegion.getiBeaconUUID());
        map.put("RSYS_BEN_IBEACON_MAJOR", beaconRegion.getiBeaconMajor());
        map.put("RSYS_BEN_IBEACON_MINOR", beaconRegion.getiBeaconMinor());
        map.put("RSYS_BEN_EDDY_ID1", beaconRegion.getEddyStoneID1());
        map.put("RSYS_BEN_EDDY_ID2", beaconRegion.getEddyStoneID2());
        map.put("RSYS_BEN_PROXIMITY", beaconRegion.getBeaconProximity());
        if (extra != null)
            map.putAll(extra);
        return PIOCommonUtils.mapToUrlQueryString(map, false);
    }

    /**
     * Beacon exit extra with RSYS_BEX keys; dwell time replaces proximity, and custom entries are
     * merged last.
     */
    private String formBeaconExitExtra(PIOBeaconRegion beaconRegion, Map<String, String> extra) {
        Map<String, String> map = new HashMap<>();
        map.put("RSYS_BEX_TIME", PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        map.put("RSYS_BEX_SOURCE", beaconRegion.getSource());
        map.put("RSYS_BEX_ZONE_ID", beaconRegion.getZoneId());
        map.put("RSYS_BEX_ZONE_NAME", beaconRegion.getZoneName());
        map.put("RSYS_BEX_BEACON_ID", beaconRegion.getBeaconId());
        map.put("RSYS_BEX_BEACON_NAME", beaconRegion.getBeaconName());
        map.put("RSYS_BEX_BEACON_TAG", beaconRegion.getBeaconTag());
        map.put("RSYS_BEX_IBEACON_UUID", beaconRegion.getiBeaconUUID());
        map.put("RSYS_BEX_IBEACON_MAJOR", beaconRegion.getiBeaconMajor());
        map.put("RSYS_BEX_IBEACON_MINOR", beaconRegion.getiBeaconMinor());
        map.put("RSYS_BEX_EDDY_ID1", beaconRegion.getEddyStoneID1());
        map.put("RSYS_BEX_EDDY_ID2", beaconRegion.getEddyStoneID2());
        map.put("RSYS_BEX_DWELL_TIME", beaconRegion.getDwellTime());
        if (extra != null)
            map.putAll(extra);
        return PIOCommonUtils.mapToUrlQueryString(map, false);
    }

    /**
     * Returns null when the region is acceptable, otherwise the message of the first failing check
     * in this order: null region, missing id or name, more than five custom entries, then any
     * over-long string. The region is cast by event type, so a geofence event type with a beacon
     * region object throws ClassCastException.
     */
    private String validateData(PIORegion region, PIORegionEventType pioRegionEventType) {

        if (region == null) {
            PIOLogger.v("PIORM vD region is null");
            return PIORegionException.ERROR_EMPTY_REGION_OBJECT.getErrorMessage();
        }

        switch (pioRegionEventType) {
            case GEOFENCE_ENTRY:
            case GEOFENCE_EXIT: {
                PIOGeoRegion geoRegion = (PIOGeoRegion) region;
                // Both the geofence id and name are required
                if (TextUtils.isEmpty(geoRegion.getGeofenceId()) || TextUtils.isEmpty(geoRegion.getGeofenceName()))
                    return PIORegionException.ERROR_MANDATORY_PARAMS_MISSING.getErrorMessage();
                // Five custom entries pass; six are rejected.
                if (geoRegion.getExtra() != null && geoRegion.getExtra().size() > 5)
                    return PIORegionException.ERROR_INVALID_CUSTOM_PARAM_COUNT.getErrorMessage();

                if (!isValidRegion(geoRegion)) {
                    return PIORegionException.ERROR_INVALID_STRING_LENGTH.getErrorMessage();
                }
            }
            break;
            
            case BEACON_ENTRY:
            case BEACON_EXIT: {
                PIOBeaconRegion beaconRegion = (PIOBeaconRegion) region;
                // Both the beacon id and name are required
                if (TextUtils.isEmpty(beaconRegion.getBeaconId()) || TextUtils.isEmpty(beaconRegion.getBeaconName()))
                    return PIORegionException.ERROR_MANDATORY_PARAMS_MISSING.getErrorMessage();
                if (beaconRegion.getExtra() != null && beaconRegion.getExtra().size() > 5)
                    return PIORegionException.ERROR_INVALID_CUSTOM_PARAM_COUNT.getErrorMessage();

                if (!isValidRegion(beaconRegion)) {
                    return PIORegionException.ERROR_INVALID_STRING_LENGTH.getErrorMessage();
                }
            }
            break;
        }
        return null;
    }

    /**
     * Checks only the listed identity fields and the custom map's values: for geofences speed,
     * bearing and dwell time are not length-checked, for beacons dwell time is not, and map keys
     * never are. A region of any other subtype passes.
     */
    private boolean isValidRegion(PIORegion region) {

        if (region == null) {
            return false;
        }

        if (region instanceof PIOGeoRegion) {
            PIOGeoRegion geoRegion = (PIOGeoRegion) region;
            if (!(isValidStringLength(geoRegion.getGeofenceName()) && isValidStringLength(geoRegion.getGeofenceId())
                    && isValidStringLength(geoRegion.getZoneName()) && isValidStringLength(geoRegion.getZoneId()) && isValidStringLength(geoRegion.getSource())
                    )) {
                return false;
            }

            if (geoRegion.getExtra() != null) {
                for (Map.Entry<String, String> extra : geoRegion.getExtra().entrySet()) {
                    if (!isValidStringLength(extra.getValue())) {
                        return false;
                    }
                }
            }
        } else if (region instanceof PIOBeaconRegion) {
            PIOBeaconRegion beaconRegion = (PIOBeaconRegion) region;
            if (!(isValidStringLength(beaconRegion.getBeaconName()) && isValidStringLength(beaconRegion.getBeaconId())
                    && isValidStringLength(beaconRegion.getZoneName()) && isValidStringLength(beaconRegion.getZoneId()) && isValidStringLength(beaconRegion.getSource())
                    && isValidStringLength(beaconRegion.getBeaconProximity()) && isValidStringLength(beaconRegion.getBeaconTag())
                    && isValidStringLength(beaconRegion.getEddyStoneID1()) && isValidStringLength(beaconRegion.getEddyStoneID2())
                    && isValidStringLength(beaconRegion.getiBeaconMajor()) && isValidStringLength(beaconRegion.getiBeaconMinor())
                    && isValidStringLength(beaconRegion.getiBeaconUUID())
                    )) {
                return false;
            }

            if (beaconRegion.getExtra() != null) {
                for (Map.Entry<String, String> extra : beaconRegion.getExtra().entrySet()) {
                    if (!isValidStringLength(extra.getValue())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Null or empty strings count as valid; otherwise the limit is strict, so 255 characters pass
     * and 256 fail.
     */
    private boolean isValidStringLength(String data) {
        if (TextUtils.isEmpty(data))
            return true;
        return (data.length() < 256);
    }

    /**
     * Every registered listener gets the same callback, including listeners registered by earlier
     * unrelated calls.
     */
    private void notifyCompletionListener(String regionId, PIORegionEventType pioRegionEventType, PIORegionException e) {
        if (mCompletionListeners != null && !mCompletionListeners.isEmpty()) {
            for (PIORegionCompletionListener listener : mCompletionListeners) {
                listener.onRegionReported(regionId, pioRegionEventType, e);
            }
        }
    }

    /**
     * Forwards the request manager's result unchanged; the exception is null on success.
     */
    @Override
    public void onRegionRequestComplete(PIOInternalResponse response, String regionId, PIORegionEventType pioRegionEventType, PIORegionException exception) {
        PIOLogger.v("PIORM oRRC " + response.getResponseCode() + " for regionId: " + regionId + " and regionEventType: " + pioRegionEventType);
        notifyCompletionListener(regionId, pioRegionEventType, exception);
    }
}
