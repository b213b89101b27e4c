// Stand-in for the social sign-in adapter, as sign-in and social services are not rebuilt:
// authorizing succeeds at once, and a status is kept in statuses instead of reaching the service.
package c.a.a.a;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    // Every posted status, in order.
    public static final List<String> statuses = new ArrayList<String>();

    private final a_2 listener;

    public b_2(a_2 listener) {
        this.listener = listener;
    }

    public void a(Context context, j provider) {
        Bundle values = new Bundle();
        values.putString("provider", provider.name());
        listener.a(values);
    }

    public void a(String status, v messageListener) {
        synchronized (statuses) {
            statuses.add(status);
        }
        messageListener.a();
    }
}
