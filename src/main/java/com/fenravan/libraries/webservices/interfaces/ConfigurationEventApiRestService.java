/*
 * Fetches the remote campaigns configuration from a path the caller supplies.
 */
package com.fenravan.libraries.webservices.interfaces;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The url path value is encoded by default, so a slash inside it becomes %2F.
 */
public interface ConfigurationEventApiRestService {
	
	/*
	 * Get the remote campaigns configuration.
	 */ 
	@GET("/{url}")
	public void getRemoteCampaigns(@Path("url") String url, Callback<String> getResponse);
	
}
