/*
 * Parcelable pair of logo urls, one for each language, read through getEn and getFr. The only
 * constructor reads en and then fr from a parcel, through CREATOR.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Logo urls of a listing, per language.
 */
public class Logo implements Parcelable {

	private String en;
	private String fr;

	protected Logo(Parcel in) {
		en = in.readString();
		fr = in.readString();
	}

	public String getEn() {
		return en;
	}

	public String getFr() {
		return fr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(en);
		dest.writeString(fr);
	}

	public static final Parcelable.Creator<Logo> CREATOR = new Parcelable.Creator<Logo>() {
		@Override
		public Logo createFromParcel(Parcel in) {
			return new Logo(in);
		}

		@Override
		public Logo[] newArray(int size) {
			return new Logo[size];
		}
	};
}
