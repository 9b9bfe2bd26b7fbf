package com.jalrolio.sdk;

import android.util.Log;

import java.util.Map;

/**
 * This class has been programmed to customize timer events based on the JalrolioEvent class.
 */
class JalrolioTimerEvent extends JalrolioEvent {

	/**
	 * Is this the initial player's level value
	 */
	protected boolean initialPlayerLevel = false;

	/**
	 * The timer event's tag
	 */
	protected String tag;

	/**
	 * The timer event's duration
	 */
	protected long duration;

	/**
	 * The player's level value
	 */
	protected String playerLevel;

	/**
	 * The constructor for a timer event
	 *
	 * @param session    The Jalrolio session related to the event
	 * @param eventType  The type of event to be tracked
	 * @param eventTag   The tag of the event to be tracked
	 * @param level      The player level value
	 * @param firstLevel Is this the initial player's level value
	 */
	protected JalrolioTimerEvent(JalrolioSession session, int eventType, String eventTag, String level, boolean firstLevel) {
		// The timestamp is taken at construction, so it marks when the timer event was created,
		// not when setEventData later supplies the duration.
		super(eventType, session);
		super.time = System.currentTimeMillis();
		tag = eventTag;
		duration = 0L;
		playerLevel = level;
		// initialPlayerLevel stays false whenever no level is given, whatever firstLevel says.
		if (playerLevel != null) {
			initialPlayerLevel = firstLevel;
		}
	}

	/**
	 * The constructor for a timer event
	 *
	 * @param session   The Jalrolio session related to the event
	 * @param eventType The type of event to be tracked
	 */
	protected JalrolioTimerEvent(JalrolioSession session, int eventType) {
		// The shorter constructors chain down to the full one, filling in a null tag, a null level
		// and firstLevel false.
		this(session, eventType, null);
	}

	/**
	 * The constructor for a timer event
	 *
	 * @param session   The Jalrolio session related to the event
	 * @param eventType The type of event to be tracked
	 * @param eventTag  The tag of the event to be tracked
	 */
	protected JalrolioTimerEvent(JalrolioSession session, int eventType, String eventTag) {
		this(session, eventType, eventTag, null);
	}

	/**
	 * The constructor for a timer event
	 *
	 * @param session   The Jalrolio session related to the event
	 * @param eventType The type of event to be tracked
	 * @param eventTag  The tag of the event to be tracked
	 * @param level     The player level value
	 */
	protected JalrolioTimerEvent(JalrolioSession session, int eventType, String eventTag, String level) {
		this(session, eventType, eventTag, level, false);
	}

	/**
	 * Returns the timer event's data: tag and duration
	 *
	 * @return The event's data
	 */
	@Override
	protected Map<String, String> getEventData() {
		// Writes into the shared eventData map in place, so repeated calls overwrite the same two
		// keys; a duration of 1500 is sent as "1500".
		eventData.put(JalrolioConstants.Key.TIMER_TAG, tag);
		eventData.put(JalrolioConstants.Key.TIMER_DURATION, String.valueOf(duration));

		return eventData;
	}

	/**
	 * Sets the timer event's duration
	 *
	 * @param duration The duration to be set
	 */
	protected void setEventData(long duration) {
		// tag must not be null here, because the prefix check below dereferences it.
		this.duration = duration;

		//Fixing the timer event's tag
		if (tag.startsWith(JalrolioConstants.PREDEFINED_TIMER_EVENT)) {
			// replace removes every occurrence, not only the leading one;
			// "Jalrolio_Predefined_Timer_Event: load" becomes "load".
			this.tag = tag.replace(JalrolioConstants.PREDEFINED_TIMER_EVENT, "");
		}
	}

	/**
	 * Logs information about the URI associated with the event
	 *
	 * @param uri The URI to be logged
	 */
	protected static void logTimerEvents(String uri) {
		// Only URIs carrying the duration key are logged; uri must not be null.
		if (uri.contains(JalrolioConstants.Key.TIMER_DURATION)) {
			Log.d(TAG, "URI that contains timer duration: ".concat(uri));
		}
	}
}
