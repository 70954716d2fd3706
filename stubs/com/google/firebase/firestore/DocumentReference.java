/*
 * Stand-in for Cloud Firestore's DocumentReference (Firestore is not served here): reads and writes one
 * document of the in-memory store; writes apply at once, answers come as Tasks on the main thread.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return StandInData.answer(new DocumentSnapshot(path, StandInData.documents().get(path)));
    }

    /** Replaces the document with the fields of a map or a bean. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Object fields = FirebaseFirestore.resolve(FirebaseFirestore.normalize(data), null);
        if (!(fields instanceof Map)) throw new IllegalArgumentException("set() takes a map or a bean, not " + data);
        StandInData.documents().put(path, (Map<String, Object>) fields);
        return StandInData.answer(null);
    }

    /** Sets the given fields (dotted names reach into maps) of an existing document. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> before = StandInData.documents().get(path);
        if (before == null) return StandInData.failure(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        Map<String, Object> fields = (Map<String, Object>) StandInData.copy(before);
        List<Object> pairs = new ArrayList<>(Arrays.asList(field, value));
        pairs.addAll(Arrays.asList(moreFieldsAndValues));
        for (int i = 0; i + 1 < pairs.size(); i += 2) {
            FieldPath at = FieldPath.fromDotted((String) pairs.get(i));
            Object previous = at.valueIn(getId(), before);
            at.put(fields, FirebaseFirestore.resolve(FirebaseFirestore.normalize(pairs.get(i + 1)), previous == FieldPath.MISSING ? null : previous));
        }
        StandInData.documents().put(path, fields);
        return StandInData.answer(null);
    }

    public Task<Void> delete() {
        StandInData.documents().remove(path);
        return StandInData.answer(null);
    }
}
