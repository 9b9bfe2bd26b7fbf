/*
 * Fills the inherited eventData map for the start-session event. It writes the start page name,
 * device and display details, the session language, the game version when set, and a game-return
 * value of "i".
 */
package com.jalrolio.sdk;

import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Map;

/**
 * The start session event, stamped with the session start time rather than the time of creation.
 */
class JalrolioStartSessionEvent extends JalrolioEvent {
	protected JalrolioStartSessionEvent(JalrolioSession session) {
		super(START_SESSION_EVENT,session);
		// Uses the session's start time, so an event created later still carries the moment the
		// JalrolioSession was constructed.
		this.time = session.startSessionTimestamp;
	}
	
	protected Map<String,String> getEventData() {
		DisplayMetrics displayMetrics = session.context.getResources().getDisplayMetrics();
		// Width comes before height, in pixels, for example 720x1280.
		String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
	
		eventData.put(JalrolioConstants.Key.PAGE_NAME, JalrolioConstants.Value.START_SESSION);
		eventData.put(JalrolioConstants.Key.BRAND, Build.BRAND);
		eventData.put(JalrolioConstants.Key.MODEL, Build.MODEL);
		eventData.put(JalrolioConstants.Key.OPERATING_SYSTEM, JalrolioConstants.Value.OPERATING_SYSTEM);
		eventData.put(JalrolioConstants.Key.BUILD_VERSION, Build.VERSION.RELEASE);
		eventData.put(JalrolioConstants.Key.HARDWARE_TYPE, Build.HARDWARE);
		eventData.put(JalrolioConstants.Key.SCREEN_RESOLUTION, screenResolution);
		eventData.put(JalrolioConstants.Key.DEVICE_LANGUAGE, session.language);		
		
		// A null game version is skipped rather than sent as a value.
		if(session.gameVersion != null) {
			eventData.put(JalrolioConstants.Key.GAME_VERSION, session.gameVersion);			
		}
		
		eventData.put(JalrolioConstants.Key.GAME_RETURN, "i");

		return eventData;
	}

}
