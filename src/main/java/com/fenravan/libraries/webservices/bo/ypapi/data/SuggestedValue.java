/*
 * Holds a suggested text and two coordinates behind read-only getters; the doubles read 0.0 until
 * something sets them.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

/**
 * One value of an autosuggest reply; coordinates are set for places.
 */
public class SuggestedValue {

	private String value;
	private double latitude;
	private double longitude;

	public String getValue() {
		return value;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
