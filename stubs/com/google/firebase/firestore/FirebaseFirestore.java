/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (Firestore is not served here): the entry point of a
 * small in-memory document store (the documents live in com.google.firebase.StandInData, which loads
 * them from the file firebase.data names). It also turns what the app writes into stored values.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** Every collection whose id is collectionId, wherever it lies, queried as one. */
    public Query collectionGroup(String collectionId) {
        Query query = new Query(collectionId);
        query.group = true;
        return query;
    }

    /**
     * A written value as stored: whole numbers as Long, others as Double, maps and lists copied, a bean
     * as the map of its fields (a null @ServerTimestamp field takes the write time); Strings, Booleans,
     * Timestamps and FieldValues as they are.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(normalize(item));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            return map;
        }
        for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
                boolean serverTime = fieldValue == null && field.isAnnotationPresent(ServerTimestamp.class);
                map.putIfAbsent(field.getName(), serverTime ? FieldValue.serverTimestamp() : normalize(fieldValue));
            }
        }
        return map;
    }

    /** A normalized value with its FieldValues applied to the previous value at the same place. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object value, Object previous) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(previous);
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Object before = previous instanceof Map ? ((Map<String, Object>) previous).get(entry.getKey()) : null;
                map.put(entry.getKey(), resolve(entry.getValue(), before));
            }
            return map;
        }
        return value;
    }
}
