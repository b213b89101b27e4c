package com.elrotra.phonefinder.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.elrotra.phonefinder.dialog.PhoneUtils;

/**
 * Purpose:While it runs, three presses of the power button (each turns the screen off or on)
 * within a few seconds send the emergency SMS.
 */
public class PowerbuttonService extends Service {

	private static final long PRESS_WINDOW = 5000L;
	private final long[] presses = new long[3];
	private int pressCount;

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onPowerPress(System.currentTimeMillis());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	private void onPowerPress(long time) {
		// Keeps the times of the last three presses; the oldest of them must be recent enough.
		System.arraycopy(presses, 1, presses, 0, presses.length - 1);
		presses[presses.length - 1] = time;
		pressCount++;
		if (pressCount >= presses.length && time - presses[0] <= PRESS_WINDOW) {
			pressCount = 0;
			PhoneUtils.sendEmergencySms(this);
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
