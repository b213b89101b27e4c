package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Enables or disables the delete contacts field with its toggle.

 * 
 */
final class DeleteContactsToggleListener  implements View.OnClickListener {
	

	
	final FeatureDialog dialog;
	
	DeleteContactsToggleListener(
			FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		
		// Runs after the toggle has flipped. setFocusableInTouchMode(true) also sets focusable,
		// and setFocusable(false) also clears touch-mode focus, so each branch fully reverses the
		// other.
		if (dialog.deleteContactsToggle.isChecked()) {

			dialog.deleteContactsEdit.setFocusableInTouchMode(true);
			dialog.deleteContactsEdit.setEnabled(true);
			dialog.deleteContactsStatus = "on";
			dialog.deleteContactsToggle.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.deleteContactsEdit.setFocusable(false);
			dialog.deleteContactsEdit.setEnabled(false);
			dialog.deleteContactsStatus = "off";
			dialog.deleteContactsToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

	
}
