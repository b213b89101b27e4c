package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the lock screen field with its toggle.

 * 
 */
final class LockScreenToggleListener  implements View.OnClickListener {
	
	final FeatureDialog dialog;
	
	LockScreenToggleListener (FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		
		// The state is read after the click flips it. Here setEnabled runs before the focus
		// change; swapping the order gives the same end state.
		if (dialog.lockScreenToggle.isChecked()) {

			dialog.lockScreenEdit.setEnabled(true);
			dialog.lockScreenEdit.setFocusableInTouchMode(true);
			dialog.lockScreenStatus = "on";
			dialog.lockScreenToggle.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.lockScreenEdit.setEnabled(false);
			dialog.lockScreenEdit.setFocusable(false);
			dialog.lockScreenStatus = "off";
			dialog.lockScreenToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
		
	}

	
}
