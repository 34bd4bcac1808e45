/*
 * Loads the page named by the string resource privacy_url into the layout's WebView, leaving the
 * WebView's settings at their defaults.
 */
package com.brinoria.nithravcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

/**
 * Shows the app's privacy policy page; settings opens it only when online.
 */
public class Privacy_Policy extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		WebView web = (WebView) findViewById(R.id.privacy_web);
		web.loadUrl(getString(R.string.privacy_url));
	}
}
