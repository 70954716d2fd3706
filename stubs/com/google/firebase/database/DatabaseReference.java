/*
 * Stand-in for the Realtime Database's DatabaseReference (Firebase is not served here): a node of the
 * in-memory JSON tree, read whole, or written child by child (ServerValue.increment adds to the number
 * held there); writes apply at once, answers come as Tasks on the main thread.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public Task<DataSnapshot> get() {
        return StandInData.answer(new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), StandInData.copy(read(path))));
    }

    /** Writes each value at its path under this node; a null removes the child. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            String at = child(entry.getKey()).path;
            write(at, resolve(StandInData.plain(entry.getValue()), read(at)));
        }
        return StandInData.answer(null);
    }

    private static Object read(String path) {
        Object node = StandInData.database();
        for (String key : path.split("/+")) {
            if (key.isEmpty()) continue;
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void write(String path, Object value) {
        String[] keys = path.split("/+");
        Map<String, Object> node = StandInData.database();
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
    }

    /** A written value with its {".sv": {"increment": n}} placeholders added to the numbers held before. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, Object previous) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        if (map.get(".sv") instanceof Map) {
            Object delta = ((Map<String, Object>) map.get(".sv")).get("increment");
            if (previous instanceof Long && delta instanceof Long) return (Long) previous + (Long) delta;
            if (previous instanceof Number && delta instanceof Number) return ((Number) previous).doubleValue() + ((Number) delta).doubleValue();
            return delta;
        }
        Map<String, Object> resolved = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            resolved.put(entry.getKey(), resolve(entry.getValue(), previous instanceof Map ? ((Map<?, ?>) previous).get(entry.getKey()) : null));
        }
        return resolved;
    }
}
