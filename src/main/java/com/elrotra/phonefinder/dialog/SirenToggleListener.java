package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the siren field with its toggle.

 * 
 */
final class SirenToggleListener implements View.OnClickListener {
	

	
	final FeatureDialog dialog;
	
	SirenToggleListener(
			FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		// The toggle state is read after the click flips it. Turning it off also clears the
		// field's touch-mode focusability through setFocusable(false).
		if (dialog.sirenToggle.isChecked()) {
			dialog.sirenEdit.setFocusableInTouchMode(true);
			dialog.sirenEdit.setEnabled(true);
			dialog.sirenStatus = "on";
			dialog.sirenToggle
			.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.sirenEdit.setFocusable(false);
			dialog.sirenEdit.setEnabled(false);
			dialog.sirenStatus = "off";
			dialog.sirenToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
		
	}

}
