package com.jalrolio.sdk;

import android.util.Log;

/*--------------------------------------------------------------
Class:JalrolioException
Wraps exceptions thrown by the API and logs them according
to their status code.
<p>

_______________________________________________________________*/
class JalrolioException extends Exception {

	/** Default status for internal errors. */
	private static final int ERROR_INTERNAL = 999;
	
	private int status;
	private String tag;
	
	JalrolioException(String tag, String msg){
		this(tag, ERROR_INTERNAL, msg);
		}
	
	
	/**
	 * The status picks the log level: above 200 logs an error, 101 to 200 logs a warning, and 100
	 * or less logs nothing. The default 999 therefore always logs as an error.
	 */
	JalrolioException(String tag, int exceptionStatus, String msg){
		super(msg);
		this.tag = tag;
		status = exceptionStatus;
		
		if(status > 200)
			Log.e(tag, msg);
		else if(status > 100)
			Log.w(tag,msg);
		}
	
	/**
	 * Status stays 0 here, but the message is always logged as an error together with the cause's
	 * stack trace.
	 */
	JalrolioException(String tag, String msg, Throwable tr){
		super(msg);
		this.tag = tag;
		Log.e(tag,msg,tr);
		}
	
	/*-----------------------------------------------------------------
	Method:		getTag
	-------------------------------------------------------------------
	Returns the source of the Jalrolio Exception.
	-----------------------------------------------------------------*/
	public String getTag(){
		return tag;
	}
	
	/*--------------------------------------------------------------
	Method:		getExceptionStatus
	-------------------------------------------------------------------
	Returns the Exception error code.
	_______________________________________________________________*/
	public int getExceptionStatus(){
		return status;
	}
	
				
}
