// Stand-in for the Google Analytics SDK's tracker: an event is queued for the dispatcher q.
package com.google.analytics.tracking.android;

public final class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    // Sends an event: category, action, label and value.
    public void a(String category, String action, String label, long value) {
        q.a().add(trackingId + " " + category + "/" + action + "/" + label + "=" + value);
    }
}
