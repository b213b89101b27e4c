// Stand-in for the Facebook SDK's session helper; the app only constructs it.
package com.facebook.a;

public final class a_2 {

    private final c_2 session;

    public a_2(c_2 session) {
        this.session = session;
    }
}
