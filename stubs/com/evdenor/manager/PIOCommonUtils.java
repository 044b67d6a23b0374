// A stand-in for the vendor push SDK's helpers (com.evdenor.manager.PIOCommonUtils): only the JSON
// read its interactive-notification types use.
package com.evdenor.manager;

import org.json.JSONObject;

public final class PIOCommonUtils {
    private PIOCommonUtils() {
    }

    /** The string at key, or null when the key is missing or holds JSON null. */
    public static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
