/*
 * Parcelable id and title of a deal. The only constructor reads a parcel through CREATOR, and
 * writeToParcel writes the fields in that same order.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deal attached to a listing.
 */
public class Deal implements Parcelable {

	private String id;
	private String title;

	protected Deal(Parcel in) {
		id = in.readString();
		title = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
	}

	public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>() {
		@Override
		public Deal createFromParcel(Parcel in) {
			return new Deal(in);
		}

		@Override
		public Deal[] newArray(int size) {
			return new Deal[size];
		}
	};
}
