package com.prinenor.mobile.tad.internal;

import com.prinenor.mobile.tad.AdSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Ad ID generator and controller
 */
class AdIdController {

    /**
     * Holds the IDs
     */
    private static Map<String, AdId> adIdMap = new HashMap<String, AdId>();

    /**
     * Private constructor
     */
    private AdIdController() {
    }

    /**
     * Get id for the given Media and slot
     * @param mediaName
     * @param slotName
     * @return
     */
    public static String getId(String mediaName, String slotName) {
        String key = generateKey(mediaName, slotName);
        AdId adId = adIdMap.get(key);
        // An id is reused until the cache timeout, in seconds, has passed; e.g. 300 gives 300000
        // ms. The 1000l factor keeps the product a long.
        if(adId==null || (SysClock.currentTimeMillis()-adId.createdAt)>=(AdSettings.getCacheTimeout()*1000l)) {
            adId = new AdId();
            adIdMap.put(key, adId);
        }
        return adId.id;
    }

    /**
     * Clear the id for the given media name and slot name
     * @param mediaName
     * @param slotName
     */
    public static void clearId(String mediaName, String slotName) {
        String key = generateKey(mediaName, slotName);
        // The next getId for this pair creates a fresh id.
        adIdMap.remove(key);
    }

    /**
     * Clear all cached ids
     */
    public static void clearCachedIds() {
        adIdMap.clear();
    }

    /**
     * Generate a key from the given media name and the given slot name
     * @param mediaName
     * @param slotName
     * @return
     */
    private static String generateKey(String mediaName, String slotName) {
        StringBuilder sb = new StringBuilder();
        // For example "m=news&s=top"; one id is kept per media and slot pair.
        sb.append("m=").append(mediaName).append("&s=").append(slotName);
        return sb.toString();
    }

    /**
     * The small class that hold the AdID
     */
    static class AdId {
        /**
         * createdAt is the start point for the timeout check in getId.
         */
        String id = UUID.randomUUID().toString();
        long createdAt = SysClock.currentTimeMillis();

        public AdId() {
        }
    }
}
