// Stand-in for the Facebook SDK: the listener that the session calls once it is authorized.
package com.facebook.a;

public interface e {
    void a();
}
