/*
 * Runs on the Timer's background thread and passes the splash screen to
 * SplashScreen.openNextScreen.
 */
package com.elrotra.phonefinder.view;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
    final SplashScreen splashScreen;

    SplashTimerTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void run() {
        SplashScreen.openNextScreen(this.splashScreen);
    }
}
