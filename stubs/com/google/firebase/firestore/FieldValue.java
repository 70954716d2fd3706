/*
 * Stand-in for Cloud Firestore's FieldValue (Firestore is not served here): values worked out by the
 * store when written, from the value the field held before.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public abstract class FieldValue {
    FieldValue() {
    }

    abstract Object apply(Object previous);

    /** The write time. */
    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                long millis = System.currentTimeMillis();
                return new Timestamp(Math.floorDiv(millis, 1000L), (int) Math.floorMod(millis, 1000L) * 1000000);
            }
        };
    }

    /** The field's number plus delta; a field that holds no number becomes delta. */
    public static FieldValue increment(long delta) {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                if (previous instanceof Long) return (Long) previous + delta;
                if (previous instanceof Number) return ((Number) previous).doubleValue() + delta;
                return delta;
            }
        };
    }
}
