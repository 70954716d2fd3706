/*
 * Stand-in for the Realtime Database's DataSnapshot (Firebase is not served here): a node of the
 * in-memory JSON tree as it was when read; getValue gives it as a bean, map, list or plain value.
 */
package com.google.firebase.database;

import com.google.firebase.StandInData;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The node as the given type, or null when it holds nothing. */
    public <T> T getValue(Class<T> valueType) {
        return StandInData.convert(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
