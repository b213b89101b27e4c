package com.elrotra.phonefinder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;

/**
 * Purpose:Counts the calls of an emergency contact while the ringer is silenced, and turns the
 * ringer back to normal when the count reaches the saved limit.
 */
public class PhoneIntentReceiver extends BroadcastReceiver {

	public static final String contactStoreKey = "phonefinder_prefs";
	public static final String isMeetingKey = "isMeeting";
	public static final String meetingHourKey = "meetingHour";
	public static final String meetingMinuteKey = "meetingMinute";
	public static final String limitNumberKey = "limitNumber";
	private static final String callCountKey = "callCount";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent
				.getStringExtra(TelephonyManager.EXTRA_STATE))) {
			return;
		}
		String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		if (number == null || !isEmergencyContact(number) || !PhoneUtils.isRingerSilenced()) {
			return;
		}
		SharedPreferences prefs = PhoneFinderApp.getPreferences(contactStoreKey);
		// The count is kept in the preferences, since the process may end between two calls.
		int count = prefs.getInt(callCountKey, 0) + 1;
		if (count >= prefs.getInt(limitNumberKey, 3)) {
			PhoneUtils.setRingerNormal();
			count = 0;
		}
		prefs.edit().putInt(callCountKey, count).commit();
	}

	private static boolean isEmergencyContact(String number) {
		for (Contact contact : PhoneUtils.loadContactList()) {
			if (PhoneNumberUtils.compare(contact.getNumber(), number)) {
				return true;
			}
		}
		return false;
	}
}
