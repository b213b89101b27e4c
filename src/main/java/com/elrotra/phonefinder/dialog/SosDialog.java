/*
 * Shows a title-less dialog with a toggle that turns the SOS feature on or off. SosToggleListener
 * buffers the toggle's state in pendingStatus. Only OK writes it to the pref_status_enable_sos
 * preference through PhoneFinderApp and starts or stops PowerbuttonService to match. Cancel
 * reloads the saved preference and resets the toggle, which discards the pending change.
 */
package com.elrotra.phonefinder.dialog;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.service.PowerbuttonService;
import com.elrotra.phonefinder.view.MainActivity;

/**
 * Purpose:Using this class we provide sos dialog.
 * 
 * 
 */
public final class SosDialog extends Dialog implements android.view.View.OnClickListener {
	
	Context context ;
	ToggleButton enableToggle;
	Button okButton,cancelButton;
	String savedStatus, pendingStatus;
	MainActivity mainActivity;

	public SosDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.setContentView(R.layout.dialog_sos);
		
		this.context = context;
		mainActivity = new MainActivity();
		
		enableToggle = ((ToggleButton)findViewById(R.id.tbtnenablesos));
		okButton = (Button)findViewById(R.id.btnSosDialogOk);
		cancelButton = (Button)findViewById(R.id.btnSosDialogCancel);
		
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Needs PhoneFinderApp.onCreate to have run first, since getPreference reads the
		// preferences object that onCreate sets up.
		savedStatus = PhoneFinderApp.getPreference("pref_status_enable_sos");

		// A missing, empty or off value shows the toggle unchecked. Any value other than on or off
		// leaves pendingStatus null and the toggle at its layout default.
		if (savedStatus == null || savedStatus.equals("")
				|| savedStatus.equalsIgnoreCase("off")) {
			enableToggle.setChecked(false);
			pendingStatus = "off";
		} else if (savedStatus.equalsIgnoreCase("on")) {
			enableToggle.setChecked(true);
			pendingStatus = "on";
		}

		// Attached after the initial setChecked calls, so loading the saved state does not pass
		// through the listener.
		enableToggle
				.setOnCheckedChangeListener(new SosToggleListener(this));
	}

	/**
	 * Scans every running service for PowerbuttonService's class name. The flag stays true once
	 * any entry matches.
	 */
	private boolean isServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isServiceRunning = false;
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (PowerbuttonService.class.getName().equals(
					service.service.getClassName())) {
				isServiceRunning = true;
			}
		}
		return isServiceRunning;
	}
	
	@Override
	public final void onClick(View v) {
	
		if(v.getId() == R.id.btnSosDialogOk){
			PhoneFinderApp.putStringPreference("pref_status_enable_sos",
					pendingStatus);
			if ((pendingStatus.equalsIgnoreCase("on"))) {
				// Starting only when the service is not running means an existing instance is not
				// sent another start command.
				if (!isServiceRunning()) {
					Intent sosService = new Intent(context,
							PowerbuttonService.class);
					context.startService(sosService);

				}
			} else if ((pendingStatus.equalsIgnoreCase("off"))) {

				if (isServiceRunning()) {
					Intent sosService = new Intent(context,
							PowerbuttonService.class);
					context.stopService(sosService);

				}
			}
			this.dismiss();
		}else if(v.getId() == R.id.btnSosDialogCancel){
			// Discards the pending choice by reloading the stored one, with a missing or empty
			// value counted as off.
			pendingStatus = PhoneFinderApp
					.getPreference("pref_status_enable_sos");
			if (pendingStatus == null || pendingStatus.equals("")) {
				pendingStatus = "off";
			}
			if (pendingStatus.equalsIgnoreCase("off")) {

				enableToggle.setChecked(false);

			} else {
				enableToggle.setChecked(true);
			}
			this.dismiss();
		}
	}
	

	
}
