/*
 * Stand-in for the Realtime Database's ServerValue (Firebase is not served here): server-side value
 * placeholders, written as the database's {".sv": ...} maps and applied by the store when written.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static Map<String, Object> increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
