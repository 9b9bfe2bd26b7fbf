/*
 * Callback contract that receives either the decoded result or the cause of failure of a request.
 */
package com.fenravan.libraries.webservices.helper;

public interface ResponseHandler<T> {
	
	void onSuccess(T result);
	void onFailure(Throwable t);

}
