/*
 * Builds the data for the restart-session event. It writes the restart page name, device brand,
 * model, hardware, OS name and release, screen size, session language and, when set, the game
 * version into the inherited eventData map.
 */
package com.jalrolio.sdk;

import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Map;

/**
 * The restart session event. It sends the same device fields as the start-session event but omits "g.r".
 */
class JalrolioRestartSessionEvent extends JalrolioEvent {
	protected JalrolioRestartSessionEvent(JalrolioSession session,boolean adjust) {
		super(RESTART_SESSION_EVENT,session);
		// With adjust set, the event takes the session's start time so it lines up with the
		// session start. Otherwise it is stamped with the current time.
		if(adjust) {
			this.time = session.startSessionTimestamp;
		} else {
			this.time = System.currentTimeMillis();
		}
	}
	
	protected Map<String,String> getEventData() {
		DisplayMetrics displayMetrics = session.context.getResources().getDisplayMetrics();
		// Resolution is width by height in pixels, for example 1080x1920, taken in the display's
		// current orientation.
		String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
	
		eventData.put(JalrolioConstants.Key.PAGE_NAME, JalrolioConstants.Value.RESTART_SESSION);
		eventData.put(JalrolioConstants.Key.BRAND, Build.BRAND);
		eventData.put(JalrolioConstants.Key.MODEL, Build.MODEL);
		eventData.put(JalrolioConstants.Key.OPERATING_SYSTEM, JalrolioConstants.Value.OPERATING_SYSTEM);
		eventData.put(JalrolioConstants.Key.BUILD_VERSION, Build.VERSION.RELEASE);
		eventData.put(JalrolioConstants.Key.HARDWARE_TYPE, Build.HARDWARE);
		eventData.put(JalrolioConstants.Key.SCREEN_RESOLUTION, screenResolution);
		eventData.put(JalrolioConstants.Key.DEVICE_LANGUAGE, session.language);		
		
		// A null game version leaves the key out instead of sending an empty value.
		if(session.gameVersion != null) {
			eventData.put(JalrolioConstants.Key.GAME_VERSION, session.gameVersion);			
		}
				
		return eventData;
	}

}
