// A stand-in for the Gigya SDK's GSArray: an ordered list of values (strings, numbers, GSObjects).
package com.gigya.socialize;

import java.util.ArrayList;
import java.util.List;

public class GSArray {
    private final List<Object> items = new ArrayList<>();

    public GSArray() {
    }

    public void add(Object value) {
        items.add(value);
    }

    public int length() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public GSObject getObject(int index) {
        Object value = items.get(index);
        return value instanceof GSObject ? (GSObject) value : null;
    }

    public String getString(int index) {
        Object value = items.get(index);
        return value == null ? null : value.toString();
    }

    static Object copyValue(Object value) {
        if (value instanceof GSObject) {
            return ((GSObject) value).clone();
        }
        if (value instanceof GSArray) {
            GSArray copy = new GSArray();
            for (Object item : ((GSArray) value).items) {
                copy.items.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }

    static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(toJson(items.get(i)));
        }
        return sb.append(']').toString();
    }
}
