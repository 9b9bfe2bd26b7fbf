/*
 * Parcels a language code and a url as two strings, lang first, and rebuilds them through CREATOR;
 * Product carries lists of these in webUrls.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listing's website in one language.
 */
public class WebUrl implements Parcelable {

	private String lang;
	private String url;

	/**
	 * The read order must match writeToParcel, and both values may come back null.
	 */
	protected WebUrl(Parcel in) {
		lang = in.readString();
		url = in.readString();
	}

	public String getLang() {
		return lang;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lang);
		dest.writeString(url);
	}

	public static final Parcelable.Creator<WebUrl> CREATOR = new Parcelable.Creator<WebUrl>() {
		@Override
		public WebUrl createFromParcel(Parcel in) {
			return new WebUrl(in);
		}

		@Override
		public WebUrl[] newArray(int size) {
			return new WebUrl[size];
		}
	};
}
