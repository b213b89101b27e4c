// Stand-in for the social sign-in adapter's auth listener.
package c.a.a.a;

import android.os.Bundle;

public interface a_2 {
    void a();

    void a(Bundle values);

    void b();

    void c();
}
