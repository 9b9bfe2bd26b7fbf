/*
 * Vendor that sends a tag as a URL with a query string. processHit checks the tag's url, blanks
 * missing parameters, builds a query string from the tag's ordered keys and its vendor-specific
 * additional parameters, and broadcasts the result as an HTTP request. One shared instance comes
 * from getInstance.
 */
package com.zentatix.lib;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class TCCustomURL_210 extends TCVendor {
	private static volatile TCCustomURL_210 INSTANCE = null;

	private TCCustomURL_210 () {
		libID = "-1";
	}

	public static TCCustomURL_210 getInstance () {
		// Double-checked locking; volatile ensures other threads see the instance only once it is
		// fully built.
		if (INSTANCE == null) {
			synchronized (TCCustomURL_210.class) {
				if (INSTANCE == null) { INSTANCE = new TCCustomURL_210(); }
			}
		}
		return INSTANCE;
	}

	@Override protected void initVendor (TCHit hit) { return; }

	@Override
	protected void processHit (TCHit hit) {
		TCTag tag = hit.tag;
		// A missing or empty url logs an error and returns without sending or counting the hit.
		if (tag.url == null || tag.url.isEmpty()) {
			TCLogger.getInstance().logMessage("Error in TCCustomURL_210: onHitExecute: url should not be nil or \"\"", 6); return;
		}
		TCDynamicResolver.emptyNonExistingParametersInTag(tag);
		String formattedURL = formattedCustomURLWithTag(tag);
		Intent intent = new Intent(TCRequestReceiver.HTTP_REQUEST);
		intent.putExtra("url", formattedURL);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		sentHit++;
	}

	public static String formattedCustomURLWithTag (TCTag tag) {
			String queryString = tag.url;
			List<String> orderedString = tag.dynamicStore.orderedKeys;
			Boolean firstParam = true;
			// Ordered keys come first, then additional parameters; the first one appended gets ?
			// and the rest get &, e.g. url u with a=1 and b=2 gives u?a=1&b=2.
			for (String key : orderedString) {
				String parValue = tag.get(key);
				queryString     += firstParam ? "?" : "&";
				queryString     += formatParameter(key, parValue);
				firstParam       = false;
			}

			if (tag.dynamicStore.additionalParameters != null) {
				HashMap<String, String> additionalParameters = tag.dynamicStore.additionalParameters.getForVendor(tag.libID);

				for (String key : additionalParameters.keySet()) {
					queryString += firstParam ? "?" : "&";
					queryString += formatParameter(key, additionalParameters.get(key));
					firstParam = false;
				}
			}
			return queryString;
	}


	/**
	 * Returns "" for a null or empty name or a null value, the bare name for the remove-equal
	 * marker, name= for an empty value, and otherwise name=value with the value UTF-8 encoded, so
	 * "x y" becomes "x+y".
	 */
	static String formatParameter (String paramName, String paramValue) {
		String formattedParameter = "";
		if (paramName == null || paramName.isEmpty() || paramValue == null)
			return formattedParameter;

		if (paramValue.equals("#TC_EMPTY_VARIABLE_REMOVE_EQUAL#"))
			return paramName;

		try {
			formattedParameter += paramName + "=";
			if (!paramValue.isEmpty())
				formattedParameter += URLEncoder.encode(paramValue, "utf-8");
		} catch (Exception e) {
			TCLogger.getInstance().logMessage("TCCustomURL_210: Error in encoding url at: " + paramName, 7);
			return "";
		}
		return formattedParameter;
	}


	@Override
	public void registerBroadcastReceiver (Context c) {
		if (this.appContext == null) {
			super.registerBroadcastReceiver(c);
			Intent intent = new Intent("TCNotification: Vendor Created");
			intent.putExtra("data", "com.zentatix.lib.TCCustomURL_210");
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		}
	}
}
