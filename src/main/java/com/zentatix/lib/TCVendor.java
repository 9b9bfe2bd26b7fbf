/*
 * Base for the vendors that send hits. ZentaTix looks a vendor up with forLibID from a tag's
 * library id. It then calls registerBroadcastReceiver, initVendor and processHit, in that order,
 * for every hit. Subclasses supply the two hit methods.
 */
package com.zentatix.lib;

import android.content.Context;

/**
 * A vendor that sends the hits of its tags.
 */
public abstract class TCVendor {

	protected String libID;
	protected Context appContext = null;
	protected int sentHit = 0;

	protected abstract void initVendor(TCHit hit);

	protected abstract void processHit(TCHit hit);

	/**
	 * Keeps the context the vendor's broadcasts go through.
	 */
	public void registerBroadcastReceiver(Context c) {
		// The application context is kept, not the caller's, so the shared vendor instance does
		// not hold on to an activity.
		appContext = c.getApplicationContext();
	}

	/**
	 * @return the vendor that sends tags of this library id, or null when there is none
	 */
	static TCVendor forLibID(String libID) {
		// Calling equals on the literal means a null libID falls through to null instead of
		// throwing.
		if ("210".equals(libID)) return TCCustomURL_210.getInstance();
		if ("21409".equals(libID)) return TCComScore_21409.getInstance();
		return null;
	}
}
