package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

/* This class bundles a set of AP Trak events.
 * 
 *    bundle events
 *    clear bundle
 *    utility methods
 *    
 */

class JalrolioApTrakBundle {

    private static final String TAG = "Jalrolio SDK / ApTrak Bundle";
    /**
     * Opened lazily from the context of whichever caller comes first.
     */
    private static SharedPreferences sharedPrefs = null;
    /**
     * In-memory copy of the persisted bundle string. Null means nothing is loaded yet or the
     * bundle is empty.
     */
    private static String bundledApTrakData = null;
	
	// key to store the bundle of ApTrak events
	private static final String PREF_BUNDLED_APTRAK_EVENTS = "PREF_BUNDLED_APTRAK_EVENTS";
	private static final String PREF_BUNDLE_SIZE = "PREF_BUNDLE_SIZE";
	// time of the last bundled event, which the next event's delta is taken from
	private static final String PREF_BUNDLE_EVENT_TIME = "PREF_BUNDLE_EVENT_TIME";
	
	private static final int MAX_BUFFER_SIZE = 4096;   // max size for URL
	private static final int ADID_KEY_VALUE = 44;
	/**
	 * Reserved lengths subtracted from MAX_BUFFER_SIZE together with CUSHION: 4096 - 350 - 44 - 38
	 * = 3664, the limit quoted below.
	 */
	private static final int RESULTS_KEY_VALUE = 38;
	
	// first start-session url length.  not more than 3664 characters.
	private static final String PREF_START_SESSION_URL_LENGTH = "PREF_START_SESSION_URL_LENGTH";
	private static final int CUSHION = 350;

		
	// variables for tracking this bundle.
	private static int bundleCount = 0;
	/**
	 * The bundle is delta-encoded, so these hold the previous event's values and only changed
	 * fields are appended. bundleEventData shadows them with locals, hence the class-qualified
	 * writes there.
	 */
	private static String eventName = null;
	private static String eventLocation = null;
	private static String eventXPos = null;
	private static String eventYPos = null;
	
	private static String eventZPos = null;
	private static String eventWPos = null;
	private static long eventTime = 0;
	/**
	 * Estimated encoded length of the bundle, not the string length. Unsafe characters count as 3
	 * (percent-escaped). Persisted under PREF_BUNDLE_SIZE; bundleCount is not persisted.
	 */
	private static int bundleSize = 0;
	
	// maximum number of bundled events before the bundle gets sent.
	private static int maxBundleCount = JalrolioConstants.MAX_AP_TRAK_EVENTS;
	
	// number of characters in the first start-session Url
	private static int firstStartSessionUrlLength = 0;
	
	/** Gets the maximum number of bundled events before the bundle
	 *  is sent to the Jalrolio gateway.  Default is 200 events.
	 */
	protected static int getMaxBundleCount() {
		return maxBundleCount;
	}
	
	/** Sets the maximum number of bundled events before the bundle
	 *  is sent to the Jalrolio gateway.
	 *  @param maxCount the maximum number of bundled events
	 */
	protected static void setMaxBundleCount(int maxCount) {
		maxBundleCount = maxCount;
	}
	
	
	
	/** When the start session url is first constructed, this method
	 *  gets invoked to record the length of the url.  The goal is
	 *  not to exceed 3664 characters.
	 */
	protected static void setFirstTimeUrlLength(Context appContext, String urlStr) {
		// Stored with a synchronous commit so the size limit survives a restart.
		firstStartSessionUrlLength = urlStr.length();
		if (sharedPrefs == null) {
	         sharedPrefs = getSharedPrefs(appContext);
	    }
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putInt(PREF_START_SESSION_URL_LENGTH, firstStartSessionUrlLength);
	    editor.commit();
		
	}
	
	/** Determines whether there is any bundled data to send
	 *  to the Jalrolio servers.
	 */
	protected static synchronized boolean anyBundledData(Context appContext) {
		boolean hasData = false;
		
		// A bundle size of zero can either mean it does not exist or that
		// it has not been retrieved from the shared preferences.
		if (bundleSize == 0) {
			if (sharedPrefs == null) {
		         sharedPrefs = getSharedPrefs(appContext);
		    }
		    // Only the size is restored from storage. After a restart, bundleCount is 0 even if
		    // saved data exists.
		    bundleSize = sharedPrefs.getInt(PREF_BUNDLE_SIZE, 0);
		}
		
		if (bundleCount > 0 || bundleSize > 0) {
			hasData = true;
		}
		
		return hasData;
	}
	
	
	/**
	 * Bundles ApTrak event data to be sent in batches.
	 * 
	 * @param traktEvent
	 *            The ApTrak event whose data is added to the bundle.
	 * @return true if this bundle is now "full" and should be sent to the
	 *         Jalrolio servers, false otherwise.
	 */
	protected static synchronized boolean bundleEventData(
			JalrolioTrackEvent traktEvent) {
		boolean readyForUpload = false;
		Context appContext = traktEvent.session.context;

		Map<String, String> eventData = traktEvent.getEventData();
		String eventName = eventData.get(JalrolioConstants.Key.TRAK_EVENT_DIMENSION);
		String eventLocation = eventData
				.get(JalrolioConstants.Key.TRAK_LOCATION_DIMENSION);
		String eventXPos = eventData
				.get(JalrolioConstants.Key.TRAK_X_POS_DIMENSION);
		String eventYPos = eventData
				.get(JalrolioConstants.Key.TRAK_Y_POS_DIMENSION);
		 String eventZPos = eventData
		         .get(JalrolioConstants.Key.TRAK_Z_POS_DIMENSION);
		 String eventWPos = eventData
		         .get(JalrolioConstants.Key.TRAK_W_POS_DIMENSION);
		long eventTime = traktEvent.time;

		if (sharedPrefs == null) {
			sharedPrefs = getSharedPrefs(appContext);
		}

		// load the bundled data previously collected
		// from the shared preferences (if never done before)
		if (bundledApTrakData == null) {
			// Read from storage only once per process. After that the static copy is the source.
			// The saved size and last event time come with it, so the limit and the next delta
			// carry on from the saved bundle.
			bundledApTrakData = sharedPrefs.getString(PREF_BUNDLED_APTRAK_EVENTS,
					null);
			bundleSize = sharedPrefs.getInt(PREF_BUNDLE_SIZE, 0);
			JalrolioApTrakBundle.eventTime = sharedPrefs.getLong(PREF_BUNDLE_EVENT_TIME, 0);
		}

		StringBuffer strBuf;
		if (bundledApTrakData == null) {
			// no entry exists yet, this is the first one

			strBuf = new StringBuffer();
			// The first entry writes every field and an absolute time, for example
			// "E,name,L,loc,X,0.55,Y,0.10,T,12345".
			strBuf.append(JalrolioConstants.Key.TRAK_EVENT
							+ "," + formatString(eventName) + ",");

			strBuf.append(JalrolioConstants.Key.TRAK_LOCATION
							+ "," + formatString(eventLocation) + ",");

			// the format: X,0.54,Y,0.00

			strBuf.append(JalrolioConstants.Key.TRAK_X_POS
							+ "," + formatCoordinate(eventXPos)
							+ ",");
			strBuf.append(JalrolioConstants.Key.TRAK_Y_POS
							+ "," + formatCoordinate(eventYPos)
							+ ",");
			// Z and W are written only when the event has them.
			if ( eventZPos != null ) {
			    strBuf.append(JalrolioConstants.Key.TRAK_Z_POS
			                    + "," + formatCoordinate(eventZPos)
			                    + ",");
			}
			if ( eventWPos != null ) {
                strBuf.append(JalrolioConstants.Key.TRAK_W_POS
                                + "," + formatCoordinate(eventWPos)
                                + ",");
            }
			// the format: T,<time in milliseconds>
			// assumes this is the first event
			strBuf.append(JalrolioConstants.Key.TRAK_TIME
					+ "," + formatTime(eventTime, 1));

		} else {
			// there was a previous entry found
			strBuf = new StringBuffer(bundledApTrakData);
			// Each later entry appends only what changed, each field led by a comma. The same
			// event at the same spot 250 ms later adds only ",T,250".
			if (!TextUtils.equals(eventName, JalrolioApTrakBundle.eventName)) {
				strBuf.append(","
						+ JalrolioConstants.Key.TRAK_EVENT
						+ "," + formatString(eventName));
			}
			if (!TextUtils.equals(eventLocation, JalrolioApTrakBundle.eventLocation)) {
				strBuf.append(","
						+ JalrolioConstants.Key.TRAK_LOCATION
						+ "," + formatString(eventLocation));
			}
			if (!TextUtils.equals(eventXPos, JalrolioApTrakBundle.eventXPos)) {
				strBuf.append(","
						+ JalrolioConstants.Key.TRAK_X_POS
						+ "," + formatCoordinate(eventXPos));
			}
			if (!TextUtils.equals(eventYPos, JalrolioApTrakBundle.eventYPos)) {
				strBuf.append(","
						+ JalrolioConstants.Key.TRAK_Y_POS
						+ "," + formatCoordinate(eventYPos));
			}
			if ( eventZPos != null
			        && !eventZPos.equals(JalrolioApTrakBundle.eventZPos)) {
			    strBuf.append(","
			                + JalrolioConstants.Key.TRAK_Z_POS
			                + "," + formatCoordinate(eventZPos));
			}
			if ( eventWPos != null
			        && !eventWPos.equals(JalrolioApTrakBundle.eventWPos)) {
			    strBuf.append(","
			                + JalrolioConstants.Key.TRAK_W_POS
			                + "," + formatCoordinate(eventWPos));
			}
			
			// the format: T,<milliseconds since previous event>
			// get the time difference between the previous event and this event
			strBuf.append("," + JalrolioConstants.Key.TRAK_TIME
						+ ","
						+ formatTime((eventTime - JalrolioApTrakBundle.eventTime),
								2));
		}

		// Counted after the entry is appended, so the limit check below includes this event.
		bundleCount++;

		// keep track of the metrics for this bundle
		JalrolioApTrakBundle.eventName = eventName;
		JalrolioApTrakBundle.eventLocation = eventLocation;
		JalrolioApTrakBundle.eventXPos = eventXPos;
		JalrolioApTrakBundle.eventYPos = eventYPos;
		JalrolioApTrakBundle.eventZPos = eventZPos;
		JalrolioApTrakBundle.eventWPos = eventWPos;
		JalrolioApTrakBundle.eventTime = eventTime;

		bundledApTrakData = strBuf.toString();

		// determine if buffer is now full (either by max number of events
		// or total buffer size).
		readyForUpload = bufferFull(appContext);

		if (readyForUpload) {
			// Add the bundle to the event data
			// Remove the trak variables from the event data before sending
			eventData.remove(JalrolioConstants.Key.CUSTOM_EVENT_TABLE);
			eventData.remove(JalrolioConstants.Key.TRAK_EVENT_METRIC);
			eventData.remove(JalrolioConstants.Key.TRAK_EVENT_DIMENSION);
			eventData.remove(JalrolioConstants.Key.TRAK_LOCATION_DIMENSION);
			eventData.remove(JalrolioConstants.Key.TRAK_X_POS_DIMENSION);
			eventData.remove(JalrolioConstants.Key.TRAK_Y_POS_DIMENSION);
			eventData.remove(JalrolioConstants.Key.TRAK_Z_POS_DIMENSION);
			eventData.remove(JalrolioConstants.Key.TRAK_W_POS_DIMENSION);
			eventData.put(JalrolioConstants.Key.AP_TRAK_BUNDLE,
					bundledApTrakData);
			// Cleared only after the string is placed in the event, so the bundle is sent once and
			// not saved again.
			clearBundledData(appContext);
			traktEvent.containsBundledData = true;
		}

		else {
			// entry created, need to save new data bundle back to shared
			// preferences (if ready for upload, we don't want this anymore, so
			// no reason to save it)
			saveBundledData(appContext);
		}

		return readyForUpload;
	}
	
	/**
	 * Debug logging only. It reports the UTF-8 byte sizes of the bundle value and of the whole
	 * URL, and ignores URLs without a bundle.
	 */
	protected static synchronized void logAptrakBufferSize(String url) {
		if (url.contains(JalrolioConstants.Key.AP_TRAK_BUNDLE)) {
			String urlParts[] = url.split("&");
			int len = urlParts.length;
			String keyValue;
			int equalsIndex;
			String key;
			String value;
			for (int i= 0; i<len; i++) {
				keyValue = urlParts[i];
				equalsIndex = keyValue.indexOf("=");
			    key = keyValue.substring(0, equalsIndex);
				value = keyValue.substring(equalsIndex + 1);
				try {
				    if (key.equals(JalrolioConstants.Key.AP_TRAK_BUNDLE)) {
				    	// The UTF-8 byte count can exceed the character count for non-ASCII text.
				    	byte[] utf8Bytes = value.getBytes("UTF-8");
				    	byte[] utf8BytesTotal = url.getBytes("UTF-8");
				        Log.d(TAG, "URI that includes ApTrak bundle: " + url);
				        Log.d(TAG, "Size of ApTrak bundle sent: " + utf8Bytes.length + " bytes");
				        Log.d(TAG, "Size of entire uri sent: " + utf8BytesTotal.length + " bytes");
				    }
				} catch (Exception e) {
					// not worried about this errant code
				}
			}
		}
	}

	/** Adds any bundled data to the event and clears the bundle.
	 */
	protected static synchronized void updateEventData(JalrolioEvent appEvent) {
		Context appContext = appEvent.session.context;
		if ( anyBundledData(appContext) ) {
			// The whole pending bundle rides on this event; storage is cleared right after.
			appEvent.eventData.put(JalrolioConstants.Key.AP_TRAK_BUNDLE, getBundledData(appContext));
			clearBundledData(appContext);
		}
	}
	
	/** Adds any bundled data to the initial player level event,
	 *  removing its timer data, and clears the bundle.
	 */
	protected static synchronized void updateEventDataForInitialPlayerLevel(JalrolioEvent playerLevelEvent) {
		Context appContext = playerLevelEvent.session.context;
		if ( anyBundledData(appContext) ) {
			// For the initial player level event, the timer keys are removed before the bundle is
			// attached.
			playerLevelEvent.eventData.remove(JalrolioConstants.Key.TIMER_TAG);
			playerLevelEvent.eventData.remove(JalrolioConstants.Key.TIMER_DURATION);
			playerLevelEvent.eventData.put(JalrolioConstants.Key.AP_TRAK_BUNDLE, getBundledData(appContext));
			clearBundledData(appContext);
		}
	}
	
	/** The buffer is considered full if:
	 *  * The number of ApTrak events in the bundle exceeds the maximum
	 *  * The actual number of characters exceeds the maximum
	 */
	private static synchronized boolean bufferFull(Context appContext) {
		// if the count is exceeded, the bundle is full
	
		firstStartSessionUrlLength = getUrlLength(appContext);
			
		// For example, a first start-session URL of 1000 characters leaves 3664 - 1000 = 2664 for
		// the bundle.
		int maxBundleSize = MAX_BUFFER_SIZE - CUSHION - ADID_KEY_VALUE
		                            - RESULTS_KEY_VALUE - firstStartSessionUrlLength;
		// Reaching either maximum exactly counts as full.
		return (bundleCount >= maxBundleCount || bundleSize >= maxBundleSize);
	}
	
	/** Clear the ApTrak bundle.  static variables and shared prefs.
	 */
	private static synchronized void clearBundledData(Context appContext) {
		if (sharedPrefs == null) {
	         sharedPrefs = getSharedPrefs(appContext);
	    }
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.remove(PREF_BUNDLED_APTRAK_EVENTS);
	    editor.remove(PREF_BUNDLE_SIZE);
	    editor.remove(PREF_BUNDLE_EVENT_TIME);
	    editor.commit();
	    JalrolioApTrakBundle.bundledApTrakData = null;
	    JalrolioApTrakBundle.bundleCount = 0;
	    JalrolioApTrakBundle.bundleSize = 0;
	}
	
	/** Gets the length of the start-session Url.
	 */
	private static int getUrlLength(Context appContext) {
		// Zero means the value has not been read yet. A stored zero is read again on each call.
		if (firstStartSessionUrlLength == 0) {
			if (sharedPrefs == null) {
		         sharedPrefs = getSharedPrefs(appContext);
		    }
		    firstStartSessionUrlLength = sharedPrefs.getInt(PREF_START_SESSION_URL_LENGTH, 0);
		}
		return firstStartSessionUrlLength;
	}
	
	/** Gets the String containing the encoded ApTrakData events.
	 */
	private static synchronized String getBundledData(Context appContext) {
		if (JalrolioApTrakBundle.bundledApTrakData == null) {
			if (sharedPrefs == null) {
		         sharedPrefs = getSharedPrefs(appContext);
		    }
		    bundledApTrakData = sharedPrefs.getString(PREF_BUNDLED_APTRAK_EVENTS,
					null);
		}

		return bundledApTrakData;
	}
	
	/** Saves the ApTrakData events to the shared preferences.
	 */
	private static synchronized void saveBundledData(Context appContext) {
		if (sharedPrefs == null) {
	         sharedPrefs = getSharedPrefs(appContext);
	    }
	    SharedPreferences.Editor editor = sharedPrefs.edit();
	    editor.putString(PREF_BUNDLED_APTRAK_EVENTS, bundledApTrakData);
	    editor.putInt(PREF_BUNDLE_SIZE, bundleSize);
	    editor.putLong(PREF_BUNDLE_EVENT_TIME, eventTime);
	    editor.commit();
	}

	/**
	 * Round the coordinate to hundredths.
	 */
	private static String formatCoordinate(String coordinate) {
		String formattedCoordinate = "(null)";
		if (coordinate != null) {
			// A non-numeric coordinate throws NumberFormatException.
			double valueAsDouble = Double.parseDouble(coordinate);
			formattedCoordinate = String.format(Locale.US, "%.2f", valueAsDouble);
		}
		// String length = length + explicit comma + space for comma
		bundleSize += formattedCoordinate.length();
		// The 3 covers the key letter and its two commas. A missing coordinate is sent as "(null)"
		// and counted as 6.
		bundleSize += 3;
		return formattedCoordinate;
	}
	
	
	/**
	 * Replace all commas in the string with spaces.
	 * Keeps track of how many characters are being bundled here,
	 * because counting characters is more accurate (UTF-8) when
	 * in smaller chunks.
	 */
	private static String formatString(String str) {
		String newString = "(null)";
		if (str != null) {
			// Commas are replaced because the comma separates fields in the bundle.
			newString = str.replace(',', ' ');
		}
		for (char c: newString.toCharArray()) {
			// Unsafe characters count as 3 because each becomes a %XX escape in the URL.
			if (isUnsafe(c)) {
				bundleSize += 3;
			} else {
				bundleSize += 1;
			}
		}
		// string length + explicit comma + space
		bundleSize += 3;
		return newString;
	}


	/**
	 * Getting time as string and computing bundle size used.
	 * @return  the time in milliseconds as a string of number characters
	 */
	private static String formatTime(long time, int commaConstant) {
		String timeStr = String.valueOf(time);

		// time chars + explicit comma + space
		bundleSize += timeStr.length();
		// The key letter plus its commas: "T," adds 2 for the first entry, ",T," adds 3 later.
		bundleSize += commaConstant + 1;
		
		return timeStr;

	}
	

	/**
	 * Determine whether the character should be escaped before encoding.
	 * 
	 * @param c
	 *            The character check.
	 * @return true if this is an unsafe character, false otherwise.
	 */
	private static boolean isUnsafe(char c) {

		// Anything from code 128 up, plus the listed reserved characters, is counted as escaped.
		if (c >= 128 || c < 0)
			return true;
		return "%$&+,/:;=?@<>#%".indexOf(c) >= 0;
	}


	/** Gets the Jalrolio shared preferences.
	 */
	private static SharedPreferences getSharedPrefs(Context appContext) {
		// MODE_PRIVATE keeps the file readable only by this app. The name must not change, or
		// saved bundles are no longer found.
		return appContext.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
	}
	
	
}
