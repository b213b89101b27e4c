package com.elrotra.phonefinder.dialog;

import android.content.Context;
import android.widget.CompoundButton;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the sim change field and receiver with its
 * toggle.

 * 
 */
final class SimChangeToggleListener
implements CompoundButton.OnCheckedChangeListener {
	final FeatureDialog dialog;
	private final Context context;
	
	SimChangeToggleListener(FeatureDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton toggle,
			boolean checked) {
		// Reads simChangeToggle rather than the toggle argument, so the two agree only while this
		// listener is set on that toggle. The sim receiver is switched at once, together with the
		// field.
		if (dialog.simChangeToggle.isChecked()) {
			dialog.simChangeStatus = "on";
			dialog.simChangeEmailEdit.setFocusableInTouchMode(true);
			dialog.simChangeEmailEdit.setEnabled(true);
			dialog.simChangeToggle
			.setBackgroundResource(R.drawable.toggle_btn_on);
			PhoneUtils.enableSimReceiver(context);

		} else {
			dialog.simChangeStatus = "off";
			dialog.simChangeEmailEdit.setFocusable(false);
			dialog.simChangeEmailEdit.setEnabled(false);
			dialog.simChangeToggle.setBackgroundResource(R.drawable.toggle_btn_off);
			PhoneUtils.disableSimReceiver(context);
		}
	}
	
}
