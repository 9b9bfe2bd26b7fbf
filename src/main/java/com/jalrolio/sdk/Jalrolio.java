/*
 * Collects analytics events and ships them as GET requests to a gateway. Public calls run on the
 * caller thread and build each event's URL there. They then hand the database write and the upload
 * to one single-thread executor, so the database that init opens is ready before any event is
 * stored. The db handle and sessionId are set by that first task and read only by later tasks on
 * the same thread. init must run before any event; until it does, sendRequest and the calls routed
 * through it drop everything.
 */
package com.jalrolio.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/*--------------------------------------------------------------
Class:Jalrolio
The SDK's entry point. Each event becomes a gateway URL that is
queued in the database and sent, oldest first, while the network
is up; a URL leaves the queue only once the gateway accepted it.
_______________________________________________________________*/
public class Jalrolio {

	private static final String DB_NAME = "jalrolio.db";
	private static final int SUCCESS = 0;
	private static final int ERROR = 1;

	/**
	 * Read when an event is queued, so a new gateway applies only to later events; URLs already
	 * stored keep the gateway they were built with.
	 */
	private static String gateway = JalrolioConstants.GATEWAY;
	private static Context appContext = null;
	private static JalrolioSession session = null;
	private static JalrolioDBInterface db = null;
	private static int sessionId = 0;
	/** One thread does every database access and upload, in the order events come. */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	/**
	 * Sends the events to this gateway instead of the default one; it must end where the
	 * query string starts ("?" or "&amp;").
	 */
	public static void setAlternateGateway(String url) {
		gateway = url;
	}

	/**
	 * Starts a session for the dataset and queues its start event.
	 *
	 * @return 0 when the session started, 1 when the arguments can't start one
	 */
	public static synchronized int init(Context context, int datasetId, String appVersion) {
		// Bad arguments return 1 and leave any earlier session in place.
		if (context == null || datasetId <= 0)
			return ERROR;
		appContext = context.getApplicationContext();
		session = new JalrolioSession(appContext, datasetId, appVersion, null);
		// Copied into a final local so the worker task can use it after this method returns.
		final long start = session.startSessionTimestamp;
		worker.execute(new Runnable() {
			public void run() {
				db = new JalrolioDBInterface(appContext, DB_NAME);
				db.open();
				// The new id is one past the stored count; for example, 3 saved sessions give id
				// 4.
				sessionId = db.selectCountFromSessions() + 1;
				db.insertOrReplaceSessions(sessionId, start, start);
			}
		});
		queue(new JalrolioStartSessionEvent(session));
		return SUCCESS;
	}

	/**
	 * Queues one page view or click with its parameters.
	 */
	public static void sendRequest(Map<String, String> params) {
		if (session != null)
			queue(new JalrolioTrackEvent(session, params));
	}

	protected static void logGCMRegId(String regId) {
		Map<String, String> data = new HashMap<String, String>();
		data.put(JalrolioConstants.Key.REG_ID, regId);
		sendRequest(data);
	}

	protected static void gotPushNotification(String message, boolean opensWebBrowser) {
		Map<String, String> data = new HashMap<String, String>();
		data.put(JalrolioConstants.Key.PUSH_NOTIFICATION, message);
		data.put(JalrolioConstants.Key.CLEAR_NOTIFICATION_ACTION, opensWebBrowser ? "browser" : "app");
		sendRequest(data);
	}

	private static void queue(final JalrolioEvent event) {
		// Built before the task is posted, so the event's values and the gateway are fixed at this
		// moment.
		final String url = gateway + query(event);
		worker.execute(new Runnable() {
			public void run() {
				// The URL is stored before any send, so a failed upload leaves it queued for the
				// next call.
				db.insertUrls(url, sessionId);
				sendQueue();
			}
		});
	}

	private static String query(JalrolioEvent event) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The four common parameters come first, then the event's own in its map's iteration
		// order. format joins them with & and form-encodes them in UTF-8, so a value "a b" becomes
		// a+b.
		params.add(new BasicNameValuePair(JalrolioConstants.Key.GAME_DATASET, String.valueOf(event.getGamesetId())));
		params.add(new BasicNameValuePair(JalrolioConstants.Key.VISITOR_ID, event.getVisitorId()));
		params.add(new BasicNameValuePair(JalrolioConstants.Key.INITIAL_SESSION_TIME, String.valueOf(event.getStartSessionTime())));
		params.add(new BasicNameValuePair("t", String.valueOf(event.time)));
		for (Map.Entry<String, String> entry : event.getEventData().entrySet())
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		return URLEncodedUtils.format(params, "utf-8");
	}

	/**
	 * Sends the queued URLs, oldest first, until the queue is empty, the network is down or the
	 * gateway refuses one; what was not accepted stays queued for the next event.
	 */
	private static void sendQueue() {
		JalrolioConnectionManager connection = JalrolioConnectionManager.getInstance(appContext);
		while (connection.isNetworkConnected() && db.selectUrl() == JalrolioConstants.SQLITE_OK) {
			try {
				int status = JalrolioServerUtilities.ping(db.getUrl());
				// Any status outside 200 to 299, such as 304 or 500, stops the loop and keeps the
				// row; a 2xx status deletes the row and moves on to the next.
				if (status < 200 || status >= 300)
					return;
				db.deleteFromUrls(db.getID());
			} catch (JalrolioException e) {
				return;
			}
		}
	}
}
