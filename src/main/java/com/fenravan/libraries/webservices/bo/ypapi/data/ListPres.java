package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Listing presentation information.
 */
public class ListPres implements Parcelable {

	public static final Parcelable.Creator<ListPres> CREATOR = new Parcelable.Creator<ListPres>() {
		@Override
		public ListPres createFromParcel(Parcel in) {
			return new ListPres(in);
		}

		@Override
		public ListPres[] newArray(int size) {
			return new ListPres[size];
		}
	};

	private String type;
	private String udac;
	private String dir;
	private String lang;
	private HashMap<Integer, String> extLines;
	
	/**
	 * Reads the four strings and then the map in the order writeToParcel writes them. A null
	 * string or map comes back as null.
	 */
	public ListPres(Parcel parcel ) {
		type = parcel.readString();
		udac = parcel.readString();
		dir = parcel.readString();
		lang = parcel.readString();
		// readValue returns a map written by writeValue as a HashMap, so the cast holds for what
		// writeToParcel produced.
		extLines = (HashMap<Integer, String>) parcel.readValue(HashMap.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int aFlag) {
		// The write order must match the constructor: type, udac, dir, lang, then extLines.
		dest.writeString(type);
		dest.writeString(udac);
		dest.writeString(dir);
		dest.writeString(lang);
		dest.writeValue(extLines);
	}

	/**
	 * Standard or ad.
	 *
	 * @return the standard or ad indicator for this listing
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the udac value for this listing
	 */
	public String getUdac() {
		return udac;
	}

	/**
	 * Directory listing label.
	 *
	 * @return the directory label
	 */
	public String getDir() {
		return dir;
	}

	/**
	 * Language that labels and data is presented in.
	 *
	 * @return the language id the data will be presented in
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * Extended listings data.
	 *
	 * @return the extended lines for this listing (if available)
	 */
	public HashMap<Integer, String> getExtLines() {
		return extLines;
	}
}
