// Stand-in for the Facebook SDK's session, as sign-in services are not rebuilt: authorizing
// gives a local token, and a post is kept in posts with a new id instead of reaching Facebook.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Facebook {

    // Called once the session is authorized.
    public interface DialogListener {
        void onComplete();
    }

    // Every accepted post, with its path under "path" and its id under "id".
    public static final List<Bundle> posts = new ArrayList<Bundle>();
    private static final long TOKEN_LIFETIME = 60L * 60L * 1000L;

    private final String appId;
    private String token;
    private long expires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String token) {
        this.token = token;
    }

    public void setAccessExpires(long expires) {
        this.expires = expires;
    }

    // Whether the session holds a token that has not expired.
    public boolean isSessionValid() {
        return token != null && (expires == 0 || expires > System.currentTimeMillis());
    }

    // Authorizes as the sign-in screen would: when it closes, the session has a token and the
    // listener is called on the main thread.
    public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                token = appId + "-" + System.nanoTime();
                expires = System.currentTimeMillis() + TOKEN_LIFETIME;
                listener.onComplete();
            }
        });
    }

    public String getAccessToken() {
        return token;
    }

    public long getAccessExpires() {
        return expires;
    }

    // Posts params to path and returns the answer: the new post's id, or an error without a
    // valid session.
    public String request(String path, Bundle params, String method) {
        if (!isSessionValid()) {
            return "{\"error\":\"no valid access token\"}";
        }
        synchronized (posts) {
            Bundle post = new Bundle(params);
            post.putString("path", path);
            post.putString("id", "post_" + (posts.size() + 1));
            posts.add(post);
            return post.getString("id");
        }
    }
}
