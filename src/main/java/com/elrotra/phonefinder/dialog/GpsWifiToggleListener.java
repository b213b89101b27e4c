package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the gps/wifi field with its toggle.

 * 
 */
final class GpsWifiToggleListener implements View.OnClickListener {
	
	final FeatureDialog dialog;
	
	GpsWifiToggleListener(FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		
		// The state is read after the click. Turning it off with setFocusable(false) also clears
		// touch-mode focusability, so the field stays unreachable until it is switched back on.
		if (dialog.gpsWifiToggle.isChecked()) { 
			dialog.gpsWifiEdit.setFocusableInTouchMode(true);
			dialog.gpsWifiEdit.setEnabled(true);
			dialog.gpsWifiStatus = "on";
			dialog.gpsWifiToggle
			.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.gpsWifiEdit.setFocusable(false);
			dialog.gpsWifiEdit.setEnabled(false);
			dialog.gpsWifiStatus = "off";
			dialog.gpsWifiToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

	
}
