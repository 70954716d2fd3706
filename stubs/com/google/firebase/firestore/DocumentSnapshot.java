/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (Firestore is not served here): one document of the
 * in-memory store as it was when read, or its absence; toObject fills a bean or Kotlin data class
 * field by field.
 */
package com.google.firebase.firestore;

import com.google.firebase.StandInData;

import java.util.Map;

public class DocumentSnapshot {
    final String path;
    /** The document's fields, or null when it does not exist. */
    final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = (Map<String, Object>) StandInData.copy(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) StandInData.copy(data);
    }

    /** The field's value (a dotted name reaches into maps), or null. */
    public Object get(String field) {
        Object value = FieldPath.fromDotted(field).valueIn(getId(), data);
        return value == FieldPath.MISSING ? null : value;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StandInData.convert(data, valueType);
    }
}
