/*
 * Parcelable city record, built either from a JSON object or from a parcel. The parcel constructor
 * reads the name, then latitude, then longitude, in the order writeToParcel writes them, so the
 * two must change together.
 */
package com.fenravan.canada411.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A city with its coordinates, from cities.json or from the city autosuggest.
 */
public class City implements Parcelable {

	private static final String CITY = "city";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";

	public String city;
	public double latitude;
	public double longitude;

	public City() {
	}

	/**
	 * A null object gives an empty city.
	 */
	public City(JSONObject jsonObject) {
		if (jsonObject != null) {
			// A missing name stays null and missing coordinates become 0, the same values a city
			// built from a null object keeps.
			city = jsonObject.optString(CITY, null);
			latitude = jsonObject.optDouble(LATITUDE, 0);
			longitude = jsonObject.optDouble(LONGITUDE, 0);
		}
	}

	protected City(Parcel in) {
		city = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		public City createFromParcel(Parcel in) {
			return new City(in);
		}

		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
