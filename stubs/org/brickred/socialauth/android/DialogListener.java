// Stand-in for the social sign-in adapter's auth listener.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
    void onError();

    void onComplete(Bundle values);

    void onCancel();

    void onBack();
}
