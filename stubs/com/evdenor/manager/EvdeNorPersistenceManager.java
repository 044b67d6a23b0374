// A stand-in for the vendor push SDK's key-value store (com.evdenor.manager.EvdeNorPersistenceManager):
// the same shared preferences "pushio_store" that the EvdeNorManager stand-in keeps its state in,
// with the string reads and writes that PIONotificationManager uses.
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class EvdeNorPersistenceManager {
    private final SharedPreferences store;

    public EvdeNorPersistenceManager(Context context) {
        store = context.getSharedPreferences("pushio_store", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return store.getString(key, null);
    }

    public boolean putString(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return store.edit().remove(key).commit();
    }
}
