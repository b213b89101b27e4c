// Stand-in for the social sign-in adapter, as sign-in and social services are not rebuilt:
// authorizing succeeds at once, and a status is kept in statuses instead of reaching the service.
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SocialAuthAdapter {

    // The providers, each with its callback address.
    public enum Provider {
        TWITTER;

        private String callbackUrl;

        public void setCallBackUri(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }
    }

    // Every posted status, in order.
    public static final List<String> statuses = new ArrayList<String>();

    private final DialogListener listener;

    public SocialAuthAdapter(DialogListener listener) {
        this.listener = listener;
    }

    public void authorize(Context context, Provider provider) {
        Bundle values = new Bundle();
        values.putString("provider", provider.name());
        listener.onComplete(values);
    }

    public void updateStatus(String status, SocialAuthListener messageListener) {
        synchronized (statuses) {
            statuses.add(status);
        }
        messageListener.onExecute();
    }
}
