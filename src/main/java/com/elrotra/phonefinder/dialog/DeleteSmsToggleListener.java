package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the delete sms field with its toggle.

 * 
 */
final class DeleteSmsToggleListener  implements View.OnClickListener {
	

	
	final FeatureDialog dialog;
	
	DeleteSmsToggleListener(
			FeatureDialog dialog) {
		this.dialog  = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		
		// The toggle's new state decides the outcome. setFocusable(false) also removes touch-mode
		// focusability, so the field cannot take focus while off.
		if (dialog.deleteSmsToggle.isChecked()) {

			dialog.deleteSmsEdit.setFocusableInTouchMode(true);
			dialog.deleteSmsEdit.setEnabled(true);
			dialog.deleteSmsStatus = "on";
			dialog.deleteSmsToggle
			.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.deleteSmsEdit.setFocusable(false);
			dialog.deleteSmsEdit.setEnabled(false);
			dialog.deleteSmsStatus = "off";
			dialog.deleteSmsToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

}
