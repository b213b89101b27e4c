package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the delete photo field with its toggle.

 * 
 */
final class DeletePhotoToggleListener implements View.OnClickListener {
	

	
	final FeatureDialog dialog;
	DeletePhotoToggleListener(FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		// Checked after the click flips the toggle. Turning it on makes the field focusable in
		// touch mode, and turning it off removes both kinds of focusability.
		if (dialog.deletePhotoToggle.isChecked()) {

			dialog.deletePhotoEdit.setFocusableInTouchMode(true);
			dialog.deletePhotoEdit.setEnabled(true);
			dialog.deletePhotoStatus = "on";
			dialog.deletePhotoToggle
			.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.deletePhotoEdit.setFocusable(false);
			dialog.deletePhotoEdit.setEnabled(false);
			dialog.deletePhotoStatus = "off";
			dialog.deletePhotoToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}
	
}
