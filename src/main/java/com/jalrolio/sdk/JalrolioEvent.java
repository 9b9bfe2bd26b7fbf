/*
 * Defines the abstract base for analytics events: each event keeps a type code, a time field, its
 * owning session and its own copy of the caller's key/value data, and subclasses supply
 * getEventData. The accessors read identifiers straight from the shared session object rather than
 * storing them per event. The error-count pair reads and raises a counter kept on the session, so
 * every event of one session shares the same limit of ten error events.
 */
package com.jalrolio.sdk;

import java.util.HashMap;
import java.util.Map;

abstract class JalrolioEvent {
	
	/**
	 * Type codes 0 to 10 that subclasses pass as the first constructor argument to say which kind
	 * of event they are.
	 */
	protected static final int START_SESSION_EVENT = 0;
	protected static final int RESTART_SESSION_EVENT = 1;
	protected static final int APPLICATION_EVENT = 2;
	protected static final int END_SESSION_EVENT = 3;
	protected static final int START_TIMER_EVENT = 4;
	protected static final int STOP_TIMER_EVENT = 5;
	protected static final int PAUSE_TIMER_EVENT = 6;
	protected static final int RESUME_TIMER_EVENT = 7;
    protected static final int SINCE_GAME_STARTED_TIMER_EVENT = 8;
    protected static final int TRACK_EVENT = 9;
    protected static final int ERROR_EVENT = 10;
	
	protected final static String TAG = "Jalrolio SDK / Event";
	
    /**
     * Limit checked by okayToLogErrorEvent: with loggedErrorCount at 9 it returns true, and at 10
     * it returns false.
     */
    private static final int MAX_LOGGED_ERRORS_PER_SESSION = 10;
    
    protected int eventType;
	protected long time;
	
	/**
	 * The session holds the identifiers and the error counter, so events built on the same session
	 * read and change one shared state.
	 */
	protected JalrolioSession session = null;
	protected Map<String, String> eventData = null;

	
	protected JalrolioEvent(int type, JalrolioSession sessionId, Map<String,String>data) {
		eventType = type;
		session = sessionId;
		
		// A null map becomes an empty one, so subclasses can read or add entries without a null
		// check. A non-null map is copied, so later changes by the caller do not reach the event.
		if(data == null)
			eventData = new HashMap<String,String>();
		else
			eventData = new HashMap<String, String>(data);
		}
		

	/**
	 * Same as the three-argument constructor with no extra data, which leaves an empty map.
	 */
	protected JalrolioEvent(int type, JalrolioSession sessionId)	{	
		this(type, sessionId, null);
		}
	
/*--------------------------------------------------------------
Method:		getGamesetId
_______________________________________________________________*/
	public int getGamesetId(){
		// This and the next three accessors dereference session, so an event built with a null
		// session throws NullPointerException here.
		return session.datasetId;
	}

	
/*--------------------------------------------------------------
	Method:		getGameUnifier
	_______________________________________________________________*/
	public String getGameUnifier(){
		return session.gameUnifier;
	}

	/*--------------------------------------------------------------
	Method:		getVisitorId
	_______________________________________________________________*/
	public String getVisitorId(){
			return session.visitorId;
		}

/*--------------------------------------------------------------
Method:		getStartSessionTime
_______________________________________________________________*/
	public long getStartSessionTime(){
		return session.startSessionTimestamp;
	}
	
	/*--------------------------------------------------------------
	Method:		getEventData
	_______________________________________________________________*/
	abstract protected Map<String,String> getEventData();
	
	/*--------------------------------------------------------------
	Method:		incrementLoggedErrorCount
	_______________________________________________________________*/
	public void incrementLoggedErrorCount() {
		// Nothing in this class lowers the counter again; it only grows for the life of the
		// session object.
		session.loggedErrorCount++;
		}
	
	/*--------------------------------------------------------------
	Method:		okayToLogErrorEvent
	_______________________________________________________________*/
	public boolean okayToLogErrorEvent(){
		// After ten increments on one session this returns false for every event of that session.
		return session.loggedErrorCount < MAX_LOGGED_ERRORS_PER_SESSION;
		}
	
}
