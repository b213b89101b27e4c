package com.elrotra.phonefinder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.AddressResolver;
import com.elrotra.phonefinder.dialog.PhoneUtils;

/**
 * Purpose:At boot and when the SIM changes, mails the saved address when the SIM in the phone is
 * not the saved one. It is switched on and off as a component by PhoneUtils.
 */
public class SimChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String serial = PhoneUtils.getSimSerialNumber(context);
		String email = PhoneFinderApp.getPreference("pref_sim_change_email_id");
		if (serial == null || serial.equals("") || email == null || email.equals("")
				|| serial.equals(PhoneFinderApp.getPreference("pref_sim_serial_number"))) {
			return;
		}
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String text = context.getString(R.string.mail_sim_change_text, serial, tManager.getLine1Number());
		if (PhoneFinderApp.isLocationEnabled(PhoneIntentReceiver.contactStoreKey)) {
			text = text + "\n" + new AddressResolver().getAddressText(context);
		}
		new MailSender(context, email, context.getString(R.string.mail_subject_sim_change), text).start();
	}
}
