package com.elrotra.phonefinder.dialog;

import android.content.DialogInterface;

/**
 * Purpose:Dialog button listener that does nothing.

 * 
 */
final class NoOpClickListener
implements DialogInterface.OnClickListener {
	
	final FeatureDialog dialog;
	
	NoOpClickListener(FeatureDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Does nothing, so pressing the button only closes the dialog, as DialogInterface buttons do
	 * by default.
	 */
	@Override
	public final void onClick(DialogInterface toggle,
			int checked) {
		// No operation.
	}
}
