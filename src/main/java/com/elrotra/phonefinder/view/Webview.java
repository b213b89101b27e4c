/*
 * Opens a single WebView that loads the address stored in the webview_link string resource;
 * AboutScreen starts it only when a network is available.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elrotra.phonefinder.app.R;

public class Webview extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_elrotra_webview);
	webView = (WebView) findViewById(R.id.wvElrotra);
	webView.loadUrl(getResources().getString(R.string.webview_link));
    }
}
