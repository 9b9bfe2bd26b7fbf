/*
 * Loads the intent's url into a WebView under the translucent action bar, and the home button
 * closes the screen.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.helpers.RequestManagerHelper;

/**
 * Shows the page of the "url" extra inside the app.
 */
public class WebViewActivity extends TranslucentActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		WebView webView = (WebView) findViewById(R.id.webview);
		// Links stay in this view instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		// Runs on every creation, so a recreated screen loads the page again from the start.
		webView.loadUrl(getIntent().getStringExtra(RequestManagerHelper.URL));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishing returns to whichever screen started this one.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
