// Stand-in for the Google Analytics SDK's dispatcher: dispatching writes the queued events to
// the log, as no analytics service is reached.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;

public final class q {

    private static final q instance = new q();
    private final ArrayList<String> events = new ArrayList<String>();

    public static q a() {
        return instance;
    }

    synchronized void add(String event) {
        events.add(event);
    }

    // Dispatches the queued events.
    public synchronized void c() {
        for (String event : events) {
            Log.i("Analytics", event);
        }
        events.clear();
    }
}
