/*
 * Bundles a reviewable flag with two Review values. It parcels one byte for the flag, then each
 * Review through writeValue, which records its class so the constructor can find Review's CREATOR.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reviews summary of a listing, per language.
 */
public class Reviews implements Parcelable {

	private boolean reviewable;
	private Review en;
	private Review fr;

	protected Reviews(Parcel in) {
		// Any nonzero byte reads as true; writeToParcel only ever writes 0x01 or 0x00.
		reviewable = in.readByte() != 0x00;
		// en is read before fr to match the write order, and either one may come back null.
		en = (Review) in.readValue(Review.class.getClassLoader());
		fr = (Review) in.readValue(Review.class.getClassLoader());
	}

	public boolean isReviewable() {
		return reviewable;
	}

	public Review getEn() {
		return en;
	}

	public Review getFr() {
		return fr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (reviewable ? 0x01 : 0x00));
		dest.writeValue(en);
		dest.writeValue(fr);
	}

	public static final Parcelable.Creator<Reviews> CREATOR = new Parcelable.Creator<Reviews>() {
		@Override
		public Reviews createFromParcel(Parcel in) {
			return new Reviews(in);
		}

		@Override
		public Reviews[] newArray(int size) {
			return new Reviews[size];
		}
	};
}
