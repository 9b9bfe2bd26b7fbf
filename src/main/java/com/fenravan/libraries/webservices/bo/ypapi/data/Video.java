/*
 * Parcels universalUrl, thmbUrl and description as three strings in that fixed order, and rebuilds
 * them through CREATOR and the constructor.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a listing.
 */
public class Video implements Parcelable {

	private String universalUrl;
	private String thmbUrl;
	private String description;

	/**
	 * All three fields are strings, so a misordered read swaps values without any error; this
	 * order must stay equal to writeToParcel's.
	 */
	protected Video(Parcel in) {
		universalUrl = in.readString();
		thmbUrl = in.readString();
		description = in.readString();
	}

	public String getUniversalUrl() {
		return universalUrl;
	}

	public String getThmbUrl() {
		return thmbUrl;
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
		dest.writeString(universalUrl);
		dest.writeString(thmbUrl);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
		@Override
		public Video createFromParcel(Parcel in) {
			return new Video(in);
		}

		@Override
		public Video[] newArray(int size) {
			return new Video[size];
		}
	};
}
