package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.common.FacebookGraphUser;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * username is sent as a single path segment, so it is path-encoded.
 */
public interface FacebookLauncherRestService {
	
	/*
	 * Get the Open Graph user for the given username or id
	 */
	@GET("/{username}")
	public void getOpengraphUser(
			@Path("username") String username,
			Callback<FacebookGraphUser> cb);
}
