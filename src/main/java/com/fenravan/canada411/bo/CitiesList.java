/*
 * Builds two lists of City objects from a JSON object, one from the "top 10" key and one from the
 * "top 100" key, and carries both lists across an Android Parcel. writeToParcel writes the lists
 * in the same order that the Parcel constructor reads them back.
 */
package com.fenravan.canada411.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CitiesList implements Parcelable {

	
	private static final String TOP10CITIES = "YPLocationCities10"; 
	private static final String TOP100CITIES =  "YPLocationCities100";
		
	public final ArrayList<City> top10Cities = new ArrayList<City>();
	public final ArrayList<City> top100Cities;
	/**
	 * A missing or non-array key leaves the matching list empty. Each array element is handed to
	 * City as optJSONObject returns it, so an element that is not an object arrives there as null.
	 */
	public CitiesList(JSONObject jsonObject) {
		//top10Cities
		JSONArray top10citiesArray = jsonObject.optJSONArray(CitiesList.TOP10CITIES);
		if(top10citiesArray!= null){
			for (int i= 0; i <  top10citiesArray.length(); i++) {
				City city = new City( top10citiesArray.optJSONObject(i));
				top10Cities.add(city);
			}
		}
		
		//top100Cities
		top100Cities = new ArrayList<City>();
		JSONArray top100citiesArray = jsonObject.optJSONArray(CitiesList.TOP100CITIES);
		if(top100citiesArray != null){
			for (int i= 0; i < top100citiesArray.length(); i++) {
				City city = new City( top100citiesArray.optJSONObject(i));
				top100Cities.add(city);
			}
		}
		
		
	}
	
	public CitiesList(Parcel in) {
		// The read order must match writeToParcel, top 10 first and then top 100; swapping either
		// side would put each list's cities into the other.
		in.readList(top10Cities, City.class.getClassLoader());
		top100Cities = new ArrayList<City>();
		in.readList(top100Cities, City.class.getClassLoader());
	}

	

	@Override
	public int describeContents() {
	
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(top10Cities);
		dest.writeList(top100Cities);
	}
	
    public static final Parcelable.Creator<CitiesList> CREATOR = new Parcelable.Creator<CitiesList>() {
        public CitiesList createFromParcel(Parcel in) {
            return new CitiesList(in);
        }

        public CitiesList[] newArray(int size) {
            return new CitiesList[size];
        }
    };

}
