package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Hashes the installed package file with MD5 on a background thread and pings the service with the
 * hex digest, dataset and version. The returned status is persisted.
 */
class JalrolioResults {
	private static final String TAG = "Jalrolio SDK / Results";
	private static final String PREF_RESULTS = "PREF_RESULTS";
	private static final Boolean SIMULATE_LARGE_APPLICATION = false;

	/** possible states of this results operation **/
	private enum State {
		/**
		 * Intended order: NOT_READY, READY once hashed, SENDING once the pair is taken, SENT once
		 * a URL with dv.r goes out, then UPLOADING and DONE.
		 */
		NOT_READY, READY, SENDING, SENT, UPLOADING, DONE;
		protected String valueOf() {
			String name = "NOT_READY";

			switch(this) {
			case NOT_READY:
				name = "NOT_READY";
				break;
			case READY:
				name = "READY";
				break;
			case SENDING:
				name = "SENDING";
				break;
			case SENT:
				name = "SENT";
				break;
			case UPLOADING:
				name = "UPLOADING";
				break;
			case DONE:
				name = "DONE";
				break;
			}

			return name;
		}
	}

	/** singleton object of this class **/
	private static JalrolioResults singleton = null;

	private State state;
	private String gameDataset = null;
	private String resultHash = null;
	private String gameVersion = null;
	private String osName = JalrolioConstants.Value.OPERATING_SYSTEM;
	private Context ctx;
	private String savedResults = null;
	private String url = null;
	private int results;

	/**
	 * get the singleton JalrolioResults object
	 * 
	 * @param context
	 *            The current Context or Activity that is starting the session
	 */
	protected static JalrolioResults getInstance(Context context) {
		// Not synchronized. Only the first context passed is kept.
		if(singleton == null) {
			singleton = new JalrolioResults(context);
		}

		return(singleton);
	}

	/**
	 * check the status of this launch
	 * 
	 * @param context
	 *            the Context used to read the saved results
	 * @return the results
	 */
	protected static synchronized boolean getResults(Context context) {
		// Returns true unless a status was saved and it is not "200". No saved status counts as
		// OK.
		boolean ok = true;
		
		// Before the singleton exists, preferences are read directly. Afterwards the saved value
		// is cached in savedResults.
		if(singleton == null) {
			SharedPreferences jalrolioSharedPrefs = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES,Context.MODE_PRIVATE);
			String saved_results = jalrolioSharedPrefs.getString(PREF_RESULTS, null);

			if(saved_results != null) {
				if(!saved_results.equals(String.valueOf(200))) ok=false;
			}
		} else {
			if(singleton.savedResults == null) {
				SharedPreferences jalrolioSharedPrefs = singleton.ctx.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES,Context.MODE_PRIVATE);				
				singleton.savedResults = jalrolioSharedPrefs.getString(PREF_RESULTS, null);
			}
			
			if(singleton.savedResults != null) {
				if(!singleton.savedResults.equals(String.valueOf(200))) ok=false;
			}
		}

		return(ok);
	}

	/**
	 * Print the current values for this ping logic for testing purposes
	 */
	protected static String getValues() {
		String r = "Values not available yet";

		if(singleton != null) r = "r: " + singleton.resultHash + "\nurl: " + singleton.url + "\nstatus: " + singleton.results;

		return(r);
	}

	/**
	 * check if this results information has not been read yet
	 */
	protected boolean notReady() {
		return(state == State.NOT_READY);
	}

	/**
	 * check if this results operation is ready
	 * 
	 * @param event
	 *            the event the results would be sent with
	 */
	protected boolean ready(JalrolioEvent event) {
		// ready once state is READY and the result exists
		return(state == State.READY && resultHash != null);
	}

	/**
	 * get the results parameter
	 */
	protected BasicNameValuePair getPair() {
		BasicNameValuePair newPair = new BasicNameValuePair(JalrolioConstants.Key.GAME_RESULTS, resultHash);
		// Taking the pair moves the state to SENDING, and sentUrl later advances it to SENT.
		setState(State.SENDING);

		return(newPair);
	}

	/**
	 * get a string representation of this object
	 */
	public String toString() {
		return JalrolioConstants.Key.GAME_RESULTS + "=" + resultHash;
	}

	/**
	 * check if this results information has been sent
	 */
	protected boolean sent() {
		return(state == State.SENT);
	}
	
	/**
	 * tell this results information the url that it belongs to was just sent --
	 * used to store the game dataset and version
	 * 
	 * @param url
	 *            the url of this event
	 */
	protected void sentUrl(String url) {
		// contains is only a substring test. getValue then looks for an exact parameter name and
		// may return null.
		if(url.contains(JalrolioConstants.Key.GAME_DATASET)) 
			gameDataset = getValue(url, JalrolioConstants.Key.GAME_DATASET);
		if(url.contains(JalrolioConstants.Key.GAME_VERSION)) 
			gameVersion = getValue(url, JalrolioConstants.Key.GAME_VERSION);
		// Only a URL carrying dv.r while in SENDING advances the state to SENT.
		if(url.contains(JalrolioConstants.Key.GAME_RESULTS) && state == State.SENDING)
			setState(State.SENT);
	}

	/**
	 * upload the results ping to the server
	 */
	protected synchronized void finish() {
		// Runs only once dataset, version and hash are all known. Otherwise nothing is sent and
		// the state is unchanged.
		if(gameDataset != null && gameVersion != null && resultHash != null) {
			setState(State.UPLOADING);

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair(JalrolioConstants.Key.GAME_DATASET, gameDataset));
				nameValuePairs.add(new BasicNameValuePair(JalrolioConstants.Key.GAME_VERSION, gameVersion));			
				nameValuePairs.add(new BasicNameValuePair(JalrolioConstants.Key.GAME_RESULTS, resultHash));
				nameValuePairs.add(new BasicNameValuePair(JalrolioConstants.Key.OPERATING_SYSTEM, osName));
			
				String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
				
				url = "https://www.metrics-service.example/ping/?" + paramString;
				results = JalrolioServerUtilities.ping(url);

				String resultsStr = String.valueOf(results);
				
				// Preferences are written only when the status changes; for example, a second 200
				// after a saved 200 skips the write.
				if(!resultsStr.equals(savedResults)) {
					savedResults = resultsStr;					
					SharedPreferences jalrolioSharedPrefs = singleton.ctx.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES,Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = jalrolioSharedPrefs.edit();
					editor.putString(PREF_RESULTS, savedResults);
					editor.commit();
				}
				
				// On JalrolioException the state stays UPLOADING and nothing is saved.
				setState(State.DONE);
			} catch (JalrolioException e) {
			}
		}
	}

	/**
	 * private constructor for the JalrolioResults class. takes a Context as input
	 * 
	 * @param context
	 *            The current Context or Activity that is starting the session
	 */
	private JalrolioResults(Context context) {
		ctx = context;
		setState(State.NOT_READY);

		// fire a thread to read the results information on this application
		// install -- sort of slow
		Thread r = thread(context);
		// Daemon, so the hashing never keeps the process alive.
		r.setDaemon(true);
		r.start();

	}

	/**
	 * runnable that runs the thread to read results data
	 * 
	 * @param ctx
	 *            The current Context or Activity that is starting the session
	 */
	private Thread thread(final Context ctx) {
		Thread r = new Thread(
				new Runnable() {
					/**
					 * overridden run() method that compute the results
					 * information
					 */
					public void run() {

						String sourceDir = ctx.getPackageCodePath();
						// Reads in 8 KB chunks, so memory stays bounded whatever the package size.
						byte[] bytes = new byte[8192];
						int numOfBytesRead;
						int i = 0;
						long totalCount = 0;
						try {
							MessageDigest md5 = MessageDigest.getInstance("MD5");

							// Test switch: hashes the file 200 times in a row to mimic a large
							// app. The digest then differs from a single pass.
							if(SIMULATE_LARGE_APPLICATION) {
								while(i < 200) {
									Log.d(TAG, " i: " + i);

									FileInputStream fis = new FileInputStream(new File(sourceDir));

									while((numOfBytesRead = fis.read(bytes, 0, bytes.length)) != -1) {
										md5.update(bytes, 0, numOfBytesRead);
										totalCount += numOfBytesRead;
									}

									fis.close();
									i++;
								}
							} else {
								FileInputStream fis = new FileInputStream(new File(sourceDir));

								while((numOfBytesRead = fis.read(bytes, 0, bytes.length)) != -1) {
									md5.update(bytes, 0, numOfBytesRead);
								}

								fis.close();
							}

							// convert the byte to hex format
							byte[] mdbytes = md5.digest();
							StringBuffer sb = new StringBuffer();

							for(i = 0; i < mdbytes.length; i++) {
								// ORing with 0x100 forces three hex digits, and dropping the first
								// leaves a zero-padded pair; for example, 0x0A becomes "10a", then
								// "0a".
								sb.append(Integer.toHexString((mdbytes[i] & 0xFF) | 0x100).substring(1));
							}

							resultHash = sb.toString();
							// READY is set only after the hash is stored. On any failure the hash
							// is null and the state stays NOT_READY.
							setState(State.READY);
						} catch (NoSuchAlgorithmException nsae) {
							resultHash = null;
						} catch (Exception e) {
							resultHash = null;
						}

						if(SIMULATE_LARGE_APPLICATION) {
							Log.d(TAG, "r = " + resultHash);
							Log.d(TAG, "results thread stopped");
							Log.d(TAG, "totalCount: " + totalCount);
						}
					}
				});
		return(r);
	}

	private String getValue(String url, String key) {
		// if the passed key is in this url
		if(url.contains(key)) {
			// URI.create throws IllegalArgumentException for a malformed url.
			List<NameValuePair> vals = URLEncodedUtils.parse(URI.create(url), "utf-8");

			for(NameValuePair pair : vals) {
				if(pair.getName().equals(key)) return pair.getValue();
			}
		}

		return(null);
	}

	/**
	 * setter method for state
	 */
	private void setState(State newState) {
		state = newState;
	}
}
