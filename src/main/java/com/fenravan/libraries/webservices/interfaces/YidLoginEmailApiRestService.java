/*
 * Declares a Retrofit GET endpoint for email logon that sends map entries as query parameters with
 * a Cookie header and decodes a logon status.
 */
package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.yid.YIDLogonStatus;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * encode=false keeps slashes in loginPath literal, and each map entry becomes its own query
 * parameter.
 */
public interface YidLoginEmailApiRestService {

		/*
		 * Log on with email, returning the logon status
		 */
		@GET("/{loginPath}")
		public void loginEmail(@Path(value = "loginPath" , encode = false) String loginPath, @QueryMap Map<String, String> data, @Header("Cookie") String cookies, Callback<YIDLogonStatus> callback);
	}
