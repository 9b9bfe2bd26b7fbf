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
		// adjust backdates the event to the session start. Otherwise it is stamped with the
		// current time.
		if(adjust) {
			this.time = session.startSessionTimestamp;
		} else {
			this.time = System.currentTimeMillis();
		}
	}
	
	protected Map<String,String> getEventData() {
		DisplayMetrics displayMetrics = session.context.getResources().getDisplayMetrics();
		String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
	
		eventData.put("p.t", "Restart Session");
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
				
		return eventData;
	}

}
