/*
 * Posts a list of name-value pairs as a url-encoded form body over HttpURLConnection, and turns an
 * error status into an IOException.
 */
package com.fenravan.android.tracker.playmoneymedia;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Posts a form to the tracking server.
 */
public class JsonPostClient {

    /**
     * Sends the parameters url-encoded in the body of a POST.
     *
     * @throws IOException when the server can't be reached or answers with an error
     */
    public static void SendHttpPost(String url, List<NameValuePair> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Method, output mode and headers must be set before getOutputStream, which opens the
            // connection.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // For example, the pairs a=1 and b="x y" are written as the UTF-8 bytes of
            // "a=1&b=x+y".
            out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
            out.close();
            // Reading the status waits for the reply; 400 and above fails the call, and lower
            // statuses return normally.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
        } finally {
            // Runs after success and after every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
