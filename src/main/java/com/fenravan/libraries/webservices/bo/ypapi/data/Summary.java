/*
 * Carries the search centre and paging counts through a Parcel. The two coordinates go as strings,
 * then current page, total listings, page count and listings per page as ints, in the same order
 * both ways.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging summary of a list of results; the coordinates are the centre of the search.
 */
public class Summary implements Parcelable {

	/**
	 * The coordinates stay strings, so they pass through unchanged and may be null, whereas the
	 * int counts default to 0.
	 */
	private String latitude;
	private String longitude;
	private int currentPage;
	private int totalListings;
	private int pageCount;
	private int listingsPerPage;

	/**
	 * Four ints follow two strings with nothing to tell them apart. Reordering any read shifts
	 * values silently, for example pageCount landing in totalListings.
	 */
	protected Summary(Parcel in) {
		latitude = in.readString();
		longitude = in.readString();
		currentPage = in.readInt();
		totalListings = in.readInt();
		pageCount = in.readInt();
		listingsPerPage = in.readInt();
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalListings() {
		return totalListings;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getListingsPerPage() {
		return listingsPerPage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeInt(currentPage);
		dest.writeInt(totalListings);
		dest.writeInt(pageCount);
		dest.writeInt(listingsPerPage);
	}

	public static final Parcelable.Creator<Summary> CREATOR = new Parcelable.Creator<Summary>() {
		@Override
		public Summary createFromParcel(Parcel in) {
			return new Summary(in);
		}

		@Override
		public Summary[] newArray(int size) {
			return new Summary[size];
		}
	};
}
