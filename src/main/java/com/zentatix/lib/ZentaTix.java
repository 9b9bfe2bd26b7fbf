/*
 * Registers a TCRequestReceiver for both request actions with the local broadcast manager, so
 * downloaded configurations come back through setContainer on the main thread. execute and
 * setContainer are synchronized on the instance. This keeps the pending queue and the container
 * consistent between the main thread and callers. The container is replaced whole, so each event
 * runs against exactly one container.
 */
package com.zentatix.lib;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag manager of one site and container: each executed event becomes a hit of every tag of
 * the container, sent by the tag's vendor. Events that come before the container are kept and
 * sent once it is set.
 */
public class ZentaTix {

	private final Context appContext;
	private final TCContainerFactory factory;
	private TCContainer container;
	private final List<TCAppVars> pending = new ArrayList<>();

	public ZentaTix(int siteId, int containerId, Context context) {
		appContext = context.getApplicationContext();
		factory = new TCContainerFactory(siteId, containerId, appContext);
		IntentFilter filter = new IntentFilter(TCRequestReceiver.CONFIGURATION_REQUEST);
		filter.addAction(TCRequestReceiver.HTTP_REQUEST);
		LocalBroadcastManager.getInstance(appContext).registerReceiver(new TCRequestReceiver(factory, this), filter);
		// If this gives null, execute queues events until setContainer is called.
		container = factory.defaultContainer();
	}

	/**
	 * Downloads the container again.
	 */
	public void forceReload() {
		factory.reloadContainer();
	}

	public synchronized void setContainer(TCContainer newContainer) {
		container = newContainer;
		// Copies and clears the queue before replaying. If newContainer is null, execute puts each
		// event back: pending [a, b] is cleared, then execute(a) gives [a] and execute(b) gives
		// [a, b]. Without the copy, the loop would iterate a list it changes.
		List<TCAppVars> events = new ArrayList<>(pending);
		pending.clear();
		// Replays in arrival order. The lock is reentrant, so calling synchronized execute here
		// does not block.
		for (TCAppVars appVars : events) {
			execute(appVars);
		}
	}

	public synchronized void execute(TCAppVars appVars) {
		if (container == null) {
			pending.add(appVars);
			return;
		}
		for (TCTag tag : container.tags) {
			TCVendor vendor = TCVendor.forLibID(tag.libID);
			// A tag with no vendor is logged and skipped, and the remaining tags still fire.
			if (vendor == null) {
				TCLogger.getInstance().logMessage("No vendor for library " + tag.libID, 6);
				continue;
			}
			// Each event resolves a fresh copy. One event's values never stay in the container's
			// tag, and every event starts from the same parameters.
			TCTag hitTag = tag.copy();
			TCDynamicResolver.resolveTag(hitTag, appVars);
			TCHit hit = new TCHit(hitTag);
			// The vendor's context is set on every hit before it is used, because forLibID hands
			// out shared vendor instances.
			vendor.registerBroadcastReceiver(appContext);
			vendor.initVendor(hit);
			vendor.processHit(hit);
		}
	}
}
