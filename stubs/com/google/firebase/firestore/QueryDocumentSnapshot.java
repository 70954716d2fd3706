/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot (Firestore is not served here): a document that a
 * query found, so one that exists.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
