/*
 * Parcelable pair of coordinates, each with a getter. The only constructor reads latitude and then
 * longitude from a parcel through CREATOR, and writeToParcel writes them in that order.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coordinates of a listing; 0 on an axis means unknown.
 */
public class GeoCode implements Parcelable {

	private double latitude;
	private double longitude;

	protected GeoCode(Parcel in) {
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Two doubles in a fixed order; swapping them would swap the axes on reading.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Parcelable.Creator<GeoCode> CREATOR = new Parcelable.Creator<GeoCode>() {
		@Override
		public GeoCode createFromParcel(Parcel in) {
			return new GeoCode(in);
		}

		@Override
		public GeoCode[] newArray(int size) {
			return new GeoCode[size];
		}
	};
}
