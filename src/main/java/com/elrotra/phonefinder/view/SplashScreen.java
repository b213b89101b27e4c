/*
 * Shows a splash layout for three seconds, then runs a SplashTimerTask on a Timer; openNextScreen
 * chooses the screen that follows. If the contact store preferences file exists and its show-me
 * flag is set, the user goes straight to TapingActivity. Otherwise AboutScreen opens in its
 * "splash" mode, where continuing saves that flag. The timer is cancelled on back and on destroy
 * so it cannot fire after the splash has gone.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
    Timer splashTimer;
    TimerTask splashTask;
    public final long splashDelay = 3000L;

    // opens the main flow when the preferences file exists and the about screen is not wanted
    static void openNextScreen(SplashScreen screen) {
	// The path is built by hand from the package name, so the check looks only at the default
	// shared_prefs location for this key. A missing file means these preferences have never been
	// written.
	String prefsPath = "/data/data/"
		+ screen.getApplicationContext().getPackageName()
		+ "/shared_prefs/" + PhoneIntentReceiver.contactStoreKey + ".xml";
	if (new File(prefsPath).exists()) {
	    if (PhoneFinderApp.isShowMe(PhoneIntentReceiver.contactStoreKey)) {
		screen.startActivity(new Intent(screen, TapingActivity.class));
	    } else {
		Intent intent = new Intent(screen, AboutScreen.class);
		intent.putExtra("about", "splash");
		screen.startActivity(intent);
	    }
	} else {
	    Intent intent = new Intent(screen, AboutScreen.class);
	    intent.putExtra("about", "splash");
	    screen.startActivity(intent);
	}
	// Finishing here keeps the splash out of the back stack, so back from the next screen does not
	// return to it.
	screen.finish();
    }

    @Override
    public void onBackPressed() {
	super.onBackPressed();
	// The null check covers a back press arriving before onCreate has created the timer.
	if (splashTimer != null)
	    splashTimer.cancel();
	finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.splash_layout);
	splashTimer = new Timer();
	splashTask = new SplashTimerTask(this);
	// The task runs once, on the Timer's own background thread, 3000 ms after onCreate.
	splashTimer.schedule(splashTask, splashDelay);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// A destroyed splash, finished or recreated, must not open the next screen again.
	splashTimer.cancel();
    }
}
