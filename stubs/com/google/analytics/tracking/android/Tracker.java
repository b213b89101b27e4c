// Stand-in for the Google Analytics SDK's tracker: an event is queued for GAServiceManager to
// dispatch.
package com.google.analytics.tracking.android;

public final class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void sendEvent(String category, String action, String label, long value) {
        GAServiceManager.getInstance().add(trackingId + " " + category + "/" + action + "/" + label + "=" + value);
    }
}
