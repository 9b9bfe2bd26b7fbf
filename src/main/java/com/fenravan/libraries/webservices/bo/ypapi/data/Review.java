/*
 * Parcels a rating and a count as a double followed by an int, and the constructor reads them back
 * in that order.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Average rating and review count in one language.
 */
public class Review implements Parcelable {

	private double avgRating;
	private int numReviews;

	protected Review(Parcel in) {
		// The double and the int sit back to back with no tags, so swapping these two reads would
		// misread the bytes without any error.
		avgRating = in.readDouble();
		numReviews = in.readInt();
	}

	public double getAvgRating() {
		return avgRating;
	}

	public int getNumReviews() {
		return numReviews;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(avgRating);
		dest.writeInt(numReviews);
	}

	public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
		@Override
		public Review createFromParcel(Parcel in) {
			return new Review(in);
		}

		@Override
		public Review[] newArray(int size) {
			return new Review[size];
		}
	};
}
