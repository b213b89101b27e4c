package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the ringing field with its toggle.

 * 
 */
final class RingingToggleListener implements View.OnClickListener {
	
	final FeatureDialog dialog;
	
	RingingToggleListener(FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		
		// The toggle has already flipped when this runs. The off branch's setFocusable(false) also
		// removes touch-mode focusability from the field.
		if (dialog.ringingToggle.isChecked()) {

			dialog.ringingEdit.setFocusableInTouchMode(true);
			dialog.ringingEdit.setEnabled(true);
			dialog.ringingStatus = "on";
			dialog.ringingToggle.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.ringingEdit.setFocusable(false);
			dialog.ringingEdit.setEnabled(false);
			dialog.ringingStatus = "off";
			dialog.ringingToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

	
}
