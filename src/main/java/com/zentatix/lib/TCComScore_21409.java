/*
 * One shared instance turns a tag into a comScore hit. The setter stores three static settings
 * that every hit reads. initVendor puts c1, c2, ns_site and ns_ak into the tag's store. processHit
 * empties unresolved variables, builds the URL and broadcasts it locally to TCRequestReceiver.
 */
package com.zentatix.lib;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * comScore vendor: sends each hit to the tag's url with the customer id (c2), the site and a
 * digest of the publisher secret, then the event's parameters.
 */
public class TCComScore_21409 extends TCVendor {

	private static final TCComScore_21409 INSTANCE = new TCComScore_21409();

	private static String publisherSecret;
	private static String customerC2;
	private static String nsSite;

	private TCComScore_21409() {
		libID = "21409";
	}

	public static TCComScore_21409 getInstance() {
		return INSTANCE;
	}

	public static void setPubliherSecretCustomerC2NsSite(String secret, String c2, String site) {
		publisherSecret = secret;
		customerC2 = c2;
		nsSite = site;
	}

	@Override
	protected void initVendor(TCHit hit) {
		hit.tag.dynamicStore.put("c1", "2");
		hit.tag.dynamicStore.put("c2", customerC2);
		if (nsSite != null) hit.tag.dynamicStore.put("ns_site", nsSite);
		// ns_ak is the MD5 of the secret followed by c2, added only when a secret is set.
		if (publisherSecret != null) hit.tag.dynamicStore.put("ns_ak", md5(publisherSecret + customerC2));
	}

	@Override
	protected void processHit(TCHit hit) {
		// Without c2 or a url, the hit is logged at level 6 and dropped, and sentHit is not
		// counted.
		if (customerC2 == null || hit.tag.url == null || hit.tag.url.isEmpty()) {
			TCLogger.getInstance().logMessage("Error in TCComScore_21409: no c2 or url", 6);
			return;
		}
		// Runs before formatting so any #name# left unresolved becomes empty instead of reaching
		// the URL.
		TCDynamicResolver.emptyNonExistingParametersInTag(hit.tag);
		Intent intent = new Intent(TCRequestReceiver.HTTP_REQUEST);
		intent.putExtra("url", TCCustomURL_210.formattedCustomURLWithTag(hit.tag));
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		sentHit++;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// %032x restores the leading zeros that BigInteger drops, so the digest is always 32
			// lowercase hex digits; any failure returns an empty string.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}
}
