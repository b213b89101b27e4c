// Stand-in for the Facebook SDK's asynchronous request runner; the app only
// constructs it.
package com.facebook.android;

public final class AsyncFacebookRunner {

    private final Facebook session;

    public AsyncFacebookRunner(Facebook session) {
        this.session = session;
    }
}
