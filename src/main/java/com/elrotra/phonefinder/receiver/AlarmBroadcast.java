package com.elrotra.phonefinder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.dialog.PhoneUtils;

/**
 * Purpose:Ends the meeting when its alarm comes: the meeting flag goes off and the ringer back to
 * normal.
 */
public class AlarmBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PhoneFinderApp.setEnabledPreference(false, PhoneIntentReceiver.contactStoreKey);
		if (!PhoneUtils.isRingerNormal()) {
			PhoneUtils.setRingerNormal();
		}
	}
}
