package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the call log fields with their toggle.
 * 
 * 
 */
final class CallLogToggleListener implements View.OnClickListener {
	
	
	final FeatureDialog dialog;
	
	CallLogToggleListener(FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Reads the toggle after the click has flipped it. setFocusableInTouchMode(true) also
		// makes the field focusable, and setFocusable(false) also clears touch-mode focusability.
		if (dialog.callLogToggle.isChecked()) {
			dialog.callLogEmailEdit.setFocusableInTouchMode(true);
			dialog.callLogEmailEdit.setEnabled(true);
			dialog.callLogEdit.setFocusableInTouchMode(true);
			dialog.callLogEdit.setEnabled(true);
			// The status is held only on the dialog; this listener stores nothing.
			dialog.callLogStatus = "on";
			dialog.callLogToggle.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.callLogEmailEdit.setFocusable(false);
			dialog.callLogEmailEdit.setEnabled(false);
			dialog.callLogEdit.setFocusable(false);
			dialog.callLogEdit.setEnabled(false);
			dialog.callLogStatus = "off";
			dialog.callLogToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

	
}
