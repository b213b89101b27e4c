package com.elrotra.phonefinder.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Purpose:Shows a message with an OK button that closes it.
 */
public final class MessageDialog extends AlertDialog {

	public MessageDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
	}
}
