/*
 * Parcelable phone record holding the display number and its type, each with a getter. The only
 * constructor reads them from a parcel in that order through CREATOR, and writeToParcel matches
 * it.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone number as displayed, with its type (voice, fax, ...).
 */
public class Phone implements Parcelable {

	private String dispNum;
	private String type;

	protected Phone(Parcel in) {
		dispNum = in.readString();
		type = in.readString();
	}

	public String getDispNum() {
		return dispNum;
	}

	public String getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dispNum);
		dest.writeString(type);
	}

	public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
		@Override
		public Phone createFromParcel(Parcel in) {
			return new Phone(in);
		}

		@Override
		public Phone[] newArray(int size) {
			return new Phone[size];
		}
	};
}
