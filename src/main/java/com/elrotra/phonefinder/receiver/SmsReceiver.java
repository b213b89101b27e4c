package com.elrotra.phonefinder.receiver;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.AddressResolver;
import com.elrotra.phonefinder.dialog.PhoneUtils;

import java.util.Date;

/**
 * Purpose:Carries out the remote command whose saved keyword (status on) an incoming SMS holds,
 * and answers the sender with the device's location when location is enabled.
 */
public class SmsReceiver extends BroadcastReceiver {

	public static final String MESSAGE_DETECT_KEY = "pref_message_detect";

	SoundPool soundPool;
	int soundId;

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null || messages.length == 0) {
			return;
		}
		// The parts of a long SMS arrive together and make one text.
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			body.append(message.getMessageBody());
		}
		String text = body.toString().trim();
		if (!runCommand(context, text)) {
			return;
		}
		PhoneFinderApp.putStringPreference(MESSAGE_DETECT_KEY, text);
		if (PhoneFinderApp.isLocationEnabled(PhoneIntentReceiver.contactStoreKey)) {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendMultipartTextMessage(messages[0].getOriginatingAddress(), null,
					smsManager.divideMessage(new AddressResolver().getAddressText(context)), null, null);
		}
	}

	private static boolean isCommand(String text, String keywordKey, String statusKey) {
		String keyword = PhoneFinderApp.getPreference(keywordKey);
		return keyword != null && keyword.trim().length() > 0 && keyword.trim().equalsIgnoreCase(text)
				&& "on".equalsIgnoreCase(PhoneFinderApp.getPreference(statusKey));
	}

	private boolean runCommand(Context context, String text) {
		ContentResolver resolver = context.getContentResolver();
		if (isCommand(text, "pref_lock_screen", "pref_enable_status_lock_screen")) {
			DevicePolicyManager policyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			if (policyManager.isAdminActive(new ComponentName(context, DeviceAdminSampleReceiver.class))) {
				policyManager.lockNow();
			}
		} else if (isCommand(text, "pref_enable_ringing_mode", "pref_enable_status_ringing_mode")) {
			// The ringer check sets up the audio manager that setRingerNormal uses.
			PhoneUtils.isRingerNormal();
			PhoneUtils.setRingerNormal();
		} else if (isCommand(text, "pref_enable_gps_wifi", "pref_enable_status_enable_gps_wifi")) {
			// An app cannot switch GPS on; only Wi-Fi is turned on.
			((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.setWifiEnabled(true);
		} else if (isCommand(text, "pref_get_call_and_contact", "pref_status_get_call_and_contacts")) {
			new MailSender(context, PhoneFinderApp.getPreference("pref_add_email_id"),
					context.getString(R.string.mail_subject_call_log), callLogAndContacts(resolver)).start();
		} else if (isCommand(text, "pref_play_siren", "pref_status_play_siren")) {
			soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
			soundPool.setOnLoadCompleteListener(new SirenLoadListener(this));
			soundId = soundPool.load(context, R.raw.siren, 1);
		} else {
			boolean deleted = false;
			if (isCommand(text, "pref_delete_sms", "pref_status_delete_sms")) {
				resolver.delete(Telephony.Sms.CONTENT_URI, null, null);
				deleted = true;
			}
			if (isCommand(text, "pref_delete_photo", "pref_status_delete_photo")) {
				resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
				deleted = true;
			}
			if (isCommand(text, "pref_delete_contact", "pref_status_delete_contact")) {
				resolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
				deleted = true;
			}
			return deleted;
		}
		return true;
	}

	private static String callLogAndContacts(ContentResolver resolver) {
		StringBuilder text = new StringBuilder("Call log:\n");
		Cursor calls = resolver.query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER,
				CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION }, null, null,
				CallLog.Calls.DATE + " DESC");
		if (calls != null) {
			while (calls.moveToNext()) {
				int type = calls.getInt(1);
				text.append(calls.getString(0)).append(", ")
						.append(type == CallLog.Calls.INCOMING_TYPE ? "incoming"
								: type == CallLog.Calls.OUTGOING_TYPE ? "outgoing"
								: type == CallLog.Calls.MISSED_TYPE ? "missed" : "other")
						.append(", ").append(new Date(calls.getLong(2))).append(", ")
						.append(calls.getLong(3)).append(" s\n");
			}
			calls.close();
		}
		text.append("\nContacts:\n");
		Cursor contacts = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (contacts != null) {
			while (contacts.moveToNext()) {
				text.append(contacts.getString(0)).append(", ").append(contacts.getString(1)).append('\n');
			}
			contacts.close();
		}
		return text.toString();
	}
}
