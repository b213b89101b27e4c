/*
 * A timer task that closes the given progress dialog only on a run that comes more than ten
 * seconds after the task was created; earlier runs do nothing.
 */
package com.elrotra.phonefinder.dialog;

import android.app.ProgressDialog;

import java.util.TimerTask;

final class DialogDismissTask extends TimerTask {
	long startTime = System.currentTimeMillis();
	private final ProgressDialog dialog;

	DialogDismissTask(ProgressDialog aDialog) {
		this.dialog = aDialog;
	}

	@Override
	public void run() {

		if ((System.currentTimeMillis() - startTime) > 10000) {
			dialog.dismiss();
		}
	}
}
