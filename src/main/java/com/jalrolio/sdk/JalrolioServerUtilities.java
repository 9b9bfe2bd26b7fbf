/*
 * Makes the SDK's plain HTTP requests with HttpURLConnection. ping sends a GET and returns only
 * its status, while getExchangeRate fetches a rate as text and turns every failure into null. Each
 * connection is closed in a finally block on every path.
 */
package com.jalrolio.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/*--------------------------------------------------------------
Class:JalrolioServerUtilities
HTTP calls to the analytics servers.
_______________________________________________________________*/
class JalrolioServerUtilities {

	private static final String TAG = "Jalrolio SDK / Server Utilities";

	/**
	 * Asks the rates server how many convertedCurrency one localCurrency is worth.
	 *
	 * @return the rate as the server wrote it, or null when it can't be had
	 */
	protected static String getExchangeRate(String localCurrency, String convertedCurrency) {
		// The query holds from and to, form-encoded and appended to EXCHANGE_RATE_URL, which
		// therefore must end where the query starts.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("from", localCurrency));
		params.add(new BasicNameValuePair("to", convertedCurrency));
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(JalrolioConstants.EXCHANGE_RATE_URL + URLEncodedUtils.format(params, "utf-8")).openConnection();
			try {
				// Only 200 counts; any other status, even another 2xx, gives null.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				String rate = read(connection.getInputStream()).trim();
				// The text is parsed only to check that it is a number, and the trimmed text is
				// returned as sent. For example, " 1.25" followed by a newline gives 1.25, while
				// "n/a" gives null.
				Double.parseDouble(rate);
				return rate;
			} finally {
				connection.disconnect();
			}
		} catch (IOException | NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Sends a GET to the url.
	 *
	 * @return the HTTP status of the reply
	 * @throws JalrolioException when the server can't be reached
	 */
	protected static int ping(String url) throws JalrolioException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// getResponseCode performs the request; the response body is never read.
				return connection.getResponseCode();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new JalrolioException(TAG, "Request failed: " + url, e);
		}
	}

	/**
	 * Reads the whole stream in 1024-byte chunks, closes it and decodes the bytes as UTF-8.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1; )
			body.write(buffer, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
