/*
 * Parcels a language code and the tagline text as two strings, lang first; CREATOR rebuilds the
 * object through the constructor.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listing's tagline in one language.
 */
public class Tagline implements Parcelable {

	private String lang;
	private String tagline;

	/**
	 * A string reads back null when null was written, so neither field is guaranteed to be set.
	 */
	protected Tagline(Parcel in) {
		lang = in.readString();
		tagline = in.readString();
	}

	public String getLang() {
		return lang;
	}

	public String getTagline() {
		return tagline;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lang);
		dest.writeString(tagline);
	}

	public static final Parcelable.Creator<Tagline> CREATOR = new Parcelable.Creator<Tagline>() {
		@Override
		public Tagline createFromParcel(Parcel in) {
			return new Tagline(in);
		}

		@Override
		public Tagline[] newArray(int size) {
			return new Tagline[size];
		}
	};
}
