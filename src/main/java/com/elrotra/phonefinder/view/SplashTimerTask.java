package com.elrotra.phonefinder.view;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
    final SplashScreen splashScreen;

    SplashTimerTask(SplashScreen paramSplashActivity) {
        splashScreen = paramSplashActivity;
    }

    public final void run() {
        // This runs on the Timer thread, not the UI thread.
        SplashScreen.openNextScreen(this.splashScreen);
    }
}
