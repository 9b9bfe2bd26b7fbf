package com.jalrolio.sdk;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Class that receives notifications when the device has
 * received push messages from GCM.
 *
 */
public class JalrolioGCMBroadcastReceiver extends GCMBroadcastReceiver {
	
	private static final String TAG = "Jalrolio SDK / JalrolioGCMBroadcastReceiver";

@Override
protected String getGCMIntentServiceClassName(Context context){	
	// Must match the fully qualified name of the service class, because the base receiver hands
	// each GCM intent to the service named here.
	return "com.jalrolio.sdk.JalrolioGCMIntentService";
	}
}
