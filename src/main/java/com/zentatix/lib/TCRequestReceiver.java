/*
 * Performs each local broadcast of the library as an HTTP GET of the intent's "url" extra, on a
 * new thread per broadcast. For a configuration request, the downloaded body is posted to the main
 * looper. It is then passed to containerForConfigurationString together with the ZentaTix
 * instance, which is how a downloaded container reaches the tag manager. For any other action the
 * body is read and dropped. Failures, including statuses of 400 or more, are only logged.
 */
package com.zentatix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Does the HTTP of the library's requests: a configuration request downloads the container and
 * hands it to the factory on the main thread; an HTTP request sends a hit.
 */
class TCRequestReceiver extends BroadcastReceiver {

	/**
	 * These actions are matched by the IntentFilter built in ZentaTix. Any action other than
	 * CONFIGURATION_REQUEST is handled as a plain hit.
	 */
	static final String CONFIGURATION_REQUEST = "TCNotification: Configuration Request";
	static final String HTTP_REQUEST = "TCNotification: HTTP Request";

	private final TCContainerFactory factory;
	private final ZentaTix zentaTix;
	/**
	 * Bound to the main looper, so the factory is always called on the main thread, whatever
	 * thread did the download.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	TCRequestReceiver(TCContainerFactory factory, ZentaTix zentaTix) {
		this.factory = factory;
		this.zentaTix = zentaTix;
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		final String url = intent.getStringExtra("url");
		final boolean configuration = CONFIGURATION_REQUEST.equals(intent.getAction());
		// Android forbids network calls on the main thread, so each broadcast gets its own thread.
		// Several broadcasts run at once, with no order between them.
		new Thread(new Runnable() {
			public void run() {
				try {
					final String body = get(url);
					TCLogger.getInstance().logMessage("Sent " + url, 2);
					if (configuration) {
						// Posting instead of calling directly moves container construction onto
						// the main thread.
						mainHandler.post(new Runnable() {
							public void run() {
								factory.containerForConfigurationString(body, zentaTix);
							}
						});
					}
				} catch (IOException e) {
					// The exception message, for example "HTTP 404" from get, is appended after
					// the url.
					TCLogger.getInstance().logMessage("Request failed: " + url + " " + e.getMessage(), 7);
				}
			}
		}).start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// getInputStream throws for error statuses without naming the status. Checking first
			// gives the log a message such as "HTTP 500". Statuses below 400 go on to the body.
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at end of stream. An empty body
			// yields "".
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded only once it is fully read, so a multi-byte UTF-8 character
			// split across two chunks still decodes correctly.
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on failure, so the connection is released even when the status
			// check throws.
			connection.disconnect();
		}
	}
}
