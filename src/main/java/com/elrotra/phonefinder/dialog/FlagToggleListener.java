/*
 * On each click, copies the location toggle's checked state into the owning FeatureDialog's
 * locationEnabled field. It also swaps the toggle's background to the matching on or off drawable.
 */
package com.elrotra.phonefinder.dialog;

import android.view.View;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:Sets the location flag from its toggle.

 * 
 */
final class FlagToggleListener  implements View.OnClickListener {
	
	final FeatureDialog dialog;
	FlagToggleListener(
			FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(
			View v) {
		if (dialog.locationToggle.isChecked()) {

			dialog.locationEnabled = true;
			dialog.locationToggle.setBackgroundResource(R.drawable.toggle_btn_on);
		} else {
			dialog.locationEnabled = false;
			dialog.locationToggle.setBackgroundResource(R.drawable.toggle_btn_off);
		}
	}

	
}
