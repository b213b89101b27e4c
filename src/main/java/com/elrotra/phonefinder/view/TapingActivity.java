/*
 * Shows a full-screen layout with no title bar and hands any tap on its text view to a listener
 * that moves on.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.elrotra.phonefinder.app.R;

public class TapingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Window features must be requested before setContentView, or the call throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);

	setContentView(R.layout.taping_layout);
	// A tap anywhere on the screen goes on to the main screen.
	findViewById(R.id.tvTaping).setOnClickListener(
		new TapingToMainClickListener(this));
    }
}
