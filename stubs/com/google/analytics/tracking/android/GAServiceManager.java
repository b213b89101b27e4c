// Stand-in for the Google Analytics SDK's dispatcher: dispatching writes the queued events to
// the log, as no analytics service is reached.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;

public final class GAServiceManager {

    private static final GAServiceManager instance = new GAServiceManager();
    private final ArrayList<String> events = new ArrayList<String>();

    public static GAServiceManager getInstance() {
        return instance;
    }

    synchronized void add(String event) {
        events.add(event);
    }

    public synchronized void dispatch() {
        for (String event : events) {
            Log.i("Analytics", event);
        }
        events.clear();
    }
}
