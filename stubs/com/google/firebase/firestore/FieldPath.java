/*
 * Stand-in for Cloud Firestore's FieldPath (Firestore is not served here): a field, nested through maps,
 * or the document's id.
 */
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FieldPath {
    /** What valueIn answers for a field the document does not have. */
    static final Object MISSING = new Object();
    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"));

    private final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(Arrays.asList(fieldNames.clone()));
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    static FieldPath fromDotted(String path) {
        return new FieldPath(Arrays.asList(path.split("\\.", -1)));
    }

    /** The value at this path in a document's fields (the id for documentId()), or MISSING. */
    Object valueIn(String id, Map<String, Object> fields) {
        if (this == DOCUMENT_ID) return id;
        Object node = fields;
        for (String segment : segments) {
            if (!(node instanceof Map) || !((Map<?, ?>) node).containsKey(segment)) return MISSING;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void put(Map<String, Object> fields, Object value) {
        Map<String, Object> node = fields;
        for (String segment : segments.subList(0, segments.size() - 1)) {
            if (!(node.get(segment) instanceof Map)) node.put(segment, new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(segment);
        }
        node.put(segments.get(segments.size() - 1), value);
    }
}
