/*
 * Stand-in for Unity Ads' MetaData (an ad service, not served here): settings such as privacy consent
 * handed to the SDK; commit writes them to the device log.
 */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        Log.i("UnityAds", "metadata: " + entries);
    }
}
