/*
 * Carries an image's url and description between Android components: writeToParcel writes the two
 * strings, and CREATOR rebuilds the object through the Parcel constructor, which reads them back
 * in the same order.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo or display ad of a listing.
 */
public class Photo implements Parcelable {

	private String url;
	private String description;

	/**
	 * Reads must follow writeToParcel's order exactly, url then description, because a Parcel
	 * stores no field names.
	 */
	protected Photo(Parcel in) {
		url = in.readString();
		description = in.readString();
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
		@Override
		public Photo createFromParcel(Parcel in) {
			return new Photo(in);
		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};
}
