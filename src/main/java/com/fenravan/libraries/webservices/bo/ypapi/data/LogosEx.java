package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LogosEx implements Parcelable {

	public static final Parcelable.Creator<LogosEx> CREATOR = new Parcelable.Creator<LogosEx>() {
		@Override
		public LogosEx createFromParcel(Parcel in) {
			return new LogosEx(in);
		}

		@Override
		public LogosEx[] newArray(int size) {
			return new LogosEx[size];
		}
	};

	private String lang;
	private String logo;
	private String type;
	private String udac;

	/**
	 * Reads lang, logo, type and udac in the order writeToParcel writes them. All four are
	 * strings, so swapping any two would silently exchange their values.
	 */
	public LogosEx(Parcel parcel) {
		lang = parcel.readString();
		logo = parcel.readString();
		type = parcel.readString();
		udac = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int aFlag) {
		// Keep this order in step with the constructor.
		dest.writeString(lang);
		dest.writeString(logo);
		dest.writeString(type);
		dest.writeString(udac);
	}

	/**
	 * @return Language that labels and data is presented in
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * @return Logo or category text
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @return Standard or ad listing
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the udac value for this logo
	 */
	public String getUdac() {
		return udac;
	}
}
