// A stand-in for the Gigya SDK's GSObject: a key/value object (nested GSObjects and GSArrays)
// with the accessors the app calls.
package com.gigya.socialize;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GSObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public GSObject() {
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, boolean value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, long value) {
        values.put(key, value);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public Object get(String key) throws GSKeyNotFoundException {
        if (!values.containsKey(key)) {
            throw new GSKeyNotFoundException("GSObject does not contain a value for key " + key);
        }
        return values.get(key);
    }

    public String getString(String key) throws GSKeyNotFoundException {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean getBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public GSObject getObject(String key, GSObject defaultValue) {
        Object value = values.get(key);
        return value instanceof GSObject ? (GSObject) value : defaultValue;
    }

    public GSArray getArray(String key, GSArray defaultValue) {
        Object value = values.get(key);
        return value instanceof GSArray ? (GSArray) value : defaultValue;
    }

    /**
     * A copy of this object and of the nested objects and arrays.
     */
    public GSObject clone() {
        GSObject copy = new GSObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            copy.values.put(entry.getKey(), GSArray.copyValue(entry.getValue()));
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append('"').append(entry.getKey()).append("\":").append(GSArray.toJson(entry.getValue()));
        }
        return sb.append('}').toString();
    }
}
