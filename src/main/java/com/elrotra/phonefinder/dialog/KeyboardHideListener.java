/*
 * On any click, hides the soft keyboard using the window token of the owning FeatureDialog's
 * mainLayout. The stored context is cast to Activity to reach the input method service, so it must
 * be an Activity or the click throws ClassCastException.
 */
package com.elrotra.phonefinder.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Purpose:Hides the soft keyboard of the dialog's main layout.
 * 
 * 
 */
final class KeyboardHideListener implements View.OnClickListener {
	
	final FeatureDialog dialog;
	private final Context context;
	
	KeyboardHideListener(FeatureDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public final void onClick(View v) {
		InputMethodManager inputManager =
		(InputMethodManager)((Activity)context).
		getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
		dialog.mainLayout.getWindowToken(), 0);
	}
	
}
