// A stand-in for the vendor push SDK's user preference (com.evdenor.manager.preferences.EvdeNorPreference):
// a key, a display label and a value, kept by the EvdeNorManager stand-in.
package com.evdenor.manager.preferences;

public class EvdeNorPreference {
    public enum Type {
        BOOLEAN,
        STRING,
        NUMBER
    }

    private final String key;
    private final String label;
    private final Type type;
    private Object value;

    public EvdeNorPreference(String key, String label, Type type) {
        this.key = key;
        this.label = label;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public Type getType() {
        return type;
    }

    /**
     * A Boolean for BOOLEAN preferences; null until a value is set.
     */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
