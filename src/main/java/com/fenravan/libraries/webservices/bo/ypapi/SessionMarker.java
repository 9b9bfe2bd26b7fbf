package com.fenravan.libraries.webservices.bo.ypapi;

/**
 * Gives access to the session and search ids of a YPAPI response.
 */
public interface SessionMarker {
	/**
	 * MerchantDetails and MerchantSummary return null here when no header was parsed.
	 */
	String getSessionId();
	String getSearchId();
}
