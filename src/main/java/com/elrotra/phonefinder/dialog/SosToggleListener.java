package com.elrotra.phonefinder.dialog;

import android.widget.CompoundButton;

/**
 * Purpose:Keeps the pending sos status in step with the toggle.
 * 
 * 
 */
final class SosToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final SosDialog dialog;

	SosToggleListener(SosDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onCheckedChanged(
			CompoundButton toggle, boolean checked) {
		if (checked) {
			// Only updates the dialog field; nothing is stored until OK is clicked.
			dialog.pendingStatus = "on";
		} else {
			dialog.pendingStatus = "off";
		}
	}
}
