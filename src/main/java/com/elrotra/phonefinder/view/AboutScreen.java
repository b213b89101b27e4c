/*
 * Shows the about text full screen in one of two modes, chosen by the "about" intent extra. Opened
 * with "mainactivity", it offers only a button that opens the Webview activity. Any other value
 * shows the continue button and the show-me checkbox instead. Continue stores the checkbox state
 * under the contact store key and replaces this screen with TapingActivity; SplashScreen reads
 * that same flag later.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;

public class AboutScreen extends Activity implements OnClickListener {

    private CheckBox showMeCheckBox;
    private Button continueButton;
    private Button openWebviewButton;
    private boolean showMeChecked;

    private TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);

	setContentView(R.layout.about_application);

	aboutText = (TextView) findViewById(R.id.tvAbout);
	// The extra must be present, because getExtras() is dereferenced directly. SplashScreen sends
	// "splash", which selects the continue mode below.
	String activity = getIntent().getExtras().getString("about");

	showMeCheckBox = (CheckBox) findViewById(R.id.cbShowMe);
	openWebviewButton = (Button) findViewById(R.id.btnOpenWebview);
	continueButton = (Button) findViewById(R.id.btnContinue);
	continueButton.setOnClickListener(this);
	openWebviewButton.setOnClickListener(this);

	aboutText.setText(R.string.about_text);

	// The comparison is exact and case-sensitive, so any value other than "mainactivity" falls
	// into the continue mode.
	if (activity.equals("mainactivity")) {
	    continueButton.setVisibility(View.GONE);
	    showMeCheckBox.setVisibility(View.GONE);
	    openWebviewButton.setVisibility(View.VISIBLE);
	} else {
	    continueButton.setVisibility(View.VISIBLE);
	    showMeCheckBox.setVisibility(View.VISIBLE);
	    openWebviewButton.setVisibility(View.GONE);
	}
    }

    @Override
    public void onClick(View view) {
	if (view == continueButton) {
	    showMeChecked = showMeCheckBox.isChecked();
	    // The flag is written only here, so leaving the screen by back or any other route keeps
	    // the previously stored value.
	    PhoneFinderApp.setShowMe(PhoneIntentReceiver.contactStoreKey,
		    showMeChecked);
	    startActivity(new Intent(this, TapingActivity.class));
	    // finish() removes the about screen from the back stack, so back from TapingActivity does
	    // not return here.
	    finish();
	}
	if (view == openWebviewButton) {
	    // Without a network the tap does nothing at all, with no message shown.
	    if (PhoneUtils.isNetworkAvailable(this)) {
		startActivity(new Intent(this, Webview.class));
	    }
	}
    }
}
