package com.jalrolio.sdk;

import java.util.Map;

/**
 * This class has been programmed to customize track events based on the JalrolioEvent class.
 */
class JalrolioTrackEvent extends JalrolioEvent {

	/**
	 * Stores whether or not the track event contains bundled data.
	 */
	protected boolean containsBundledData = false;

	/**
	 * The constructor for a track event
	 *
	 * @param session Jalrolio session related to the event
	 * @param data    The event's data mappings
	 */
	protected JalrolioTrackEvent(JalrolioSession session, Map<String, String> data) {
		// Track events take their data map from the caller.
		super(TRACK_EVENT, session, data);
		super.time = System.currentTimeMillis();
	}

	/**
	 * Returns the event's key-value data mappings.
	 *
	 * @return The data mappings in a map.
	 */
	@Override
	protected Map<String, String> getEventData() {
		// Returned as is, with no keys added, unlike timer events.
		return eventData;
	}
}
