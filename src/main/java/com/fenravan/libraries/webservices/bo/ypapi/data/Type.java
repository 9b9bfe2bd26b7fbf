/*
 * Parcels a single availability flag as one byte, 0x01 or 0x00, and reads it back through CREATOR
 * and the constructor.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tells whether a kind of content is available for a listing.
 */
public class Type implements Parcelable {

	private boolean avail;

	protected Type(Parcel in) {
		// Any byte other than 0x00 reads as available, so the flag is true for every nonzero value
		// written.
		avail = in.readByte() != 0x00;
	}

	public boolean isAvail() {
		return avail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (avail ? 0x01 : 0x00));
	}

	public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
		@Override
		public Type createFromParcel(Parcel in) {
			return new Type(in);
		}

		@Override
		public Type[] newArray(int size) {
			return new Type[size];
		}
	};
}
