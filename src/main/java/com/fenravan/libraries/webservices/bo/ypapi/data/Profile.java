/*
 * Pairs a language code with its Keyword and carries both through a Parcel: lang as a string, then
 * keywords as a typed value.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listing's profile keywords in one language.
 */
public class Profile implements Parcelable {

	private String lang;
	private Keyword keywords;

	protected Profile(Parcel in) {
		lang = in.readString();
		// readValue uses the class name that writeValue stored, plus Keyword's class loader, to
		// rebuild the object, and it returns null when null was written.
		keywords = (Keyword) in.readValue(Keyword.class.getClassLoader());
	}

	public String getLang() {
		return lang;
	}

	public Keyword getKeywords() {
		return keywords;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lang);
		dest.writeValue(keywords);
	}

	public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
		@Override
		public Profile createFromParcel(Parcel in) {
			return new Profile(in);
		}

		@Override
		public Profile[] newArray(int size) {
			return new Profile[size];
		}
	};
}
