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
		this.time = session.startSessionTimestamp;
	}
	
	protected Map<String,String> getEventData() {
		DisplayMetrics displayMetrics = session.context.getResources().getDisplayMetrics();
		String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
	
		eventData.put("p.t", "Start Session");
		eventData.put("dv.br", Build.BRAND);
		eventData.put("dv.ml", Build.MODEL);
		eventData.put("dv.os", "Android");
		eventData.put("dv.ov", Build.VERSION.RELEASE);
		eventData.put("dv.ty", Build.HARDWARE);
		eventData.put("s.sr", screenResolution);
		eventData.put("dv.lang", session.language);		
		
		if(session.gameVersion != null) {
			eventData.put("dv.gv", session.gameVersion);			
		}
		
		// "g.r" is sent only with the start event, never with the restart event.
		eventData.put("g.r", "i");

		return eventData;
	}

}
