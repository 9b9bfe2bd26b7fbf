/*
 * Adapts a Retrofit callback to a ResponseHandler. It forwards the body on success and the
 * RetrofitError on failure, and drops the raw Response.
 */
package com.fenravan.libraries.webservices.helper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RetrofitResponseHandler<T> implements Callback<T> {
	
	ResponseHandler<T> responseHandler;
	
	
	/**
	 * A null handler is not rejected here; it fails only when a result arrives.
	 */
	public RetrofitResponseHandler(ResponseHandler<T> responseHandler) {
		super();
		this.responseHandler = responseHandler;
	}


	@Override
	public void success(T t, Response response) {
		responseHandler.onSuccess(t);
	}


	@Override
	public void failure(RetrofitError error) {
		responseHandler.onFailure(error);
	}
}
