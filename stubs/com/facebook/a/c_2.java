// Stand-in for the Facebook SDK's session, as sign-in services are not rebuilt: authorizing
// gives a local token, and a post is kept in posts with a new id instead of reaching Facebook.
package com.facebook.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

    // Every accepted post, with its path under "path" and its id under "id".
    public static final List<Bundle> posts = new ArrayList<Bundle>();
    private static final long TOKEN_LIFETIME = 60L * 60L * 1000L;

    private final String appId;
    private String token;
    private long expires;

    public c_2(String appId) {
        this.appId = appId;
    }

    public void a(String token) {
        this.token = token;
    }

    public void a(long expires) {
        this.expires = expires;
    }

    // Whether the session holds a token that has not expired.
    public boolean a() {
        return token != null && (expires == 0 || expires > System.currentTimeMillis());
    }

    // Authorizes as the sign-in screen would: when it closes, the session has a token and the
    // listener is called on the main thread.
    public void a(Activity activity, String[] permissions, final e listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                token = appId + "-" + System.nanoTime();
                expires = System.currentTimeMillis() + TOKEN_LIFETIME;
                listener.a();
            }
        });
    }

    public String b() {
        return token;
    }

    public long c() {
        return expires;
    }

    // Posts params to path and returns the answer: the new post's id, or an error without a
    // valid session.
    public String a(String path, Bundle params, String method) {
        if (!a()) {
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
