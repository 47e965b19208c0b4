// Stand-in for Google Play services' analytics Tracker: a hit is written to the log together with
// the values set on the tracker, instead of being sent to Google Analytics.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Automatic exception hits are not made on this host. */
    public void enableExceptionReporting(boolean enable) {
    }

    /** Automatic screen hits are not made on this host. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /** A value sent with every later hit. */
    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        Log.d("Analytics", trackingId + " " + hit);
    }
}
