// Stand-in for the Google Analytics SDK, which this project does not rebuild: it hands out
// trackers that keep their events in memory until they are dispatched.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
