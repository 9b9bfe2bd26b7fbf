package com.jalrolio.sdk;

import android.content.Context;

/**
 * Per-session values. startSessionTimestamp stamps the start event and any backdated restart
 * event.
 */
class JalrolioSession {
	protected Context context = null;
	protected long startSessionTimestamp = 0;
	protected String visitorId = null;
	protected int datasetId = -1;
	protected String gameUnifier = null;
	protected String gameVersion = null;
	protected String language = null;
	protected int loggedErrorCount = 0;

	private JalrolioAdvertisingId adid = null; 

	public JalrolioSession(Context ctx, int game, String version, String unifier) {				
		context = ctx;
				
		// starting session parameters
		datasetId = game;
		gameVersion = version;
		gameUnifier = unifier;
		language = ctx.getResources().getConfiguration().locale.getLanguage();
		startSessionTimestamp = System.currentTimeMillis();

		adid = JalrolioAdvertisingId.getInstance(ctx);    	

		// With ad id permission, the visitor id comes from JalrolioUUID. Otherwise it comes from
		// JalrolioVisitorId, which is given the start time.
		if(JalrolioPermissions.adIdAllowed()) {
			visitorId = JalrolioUUID.getId(ctx);
			adid.init(true);
		} else {	    		
			visitorId = JalrolioVisitorId.getId(ctx,startSessionTimestamp);
			adid.init(false);
		}
	}
}
