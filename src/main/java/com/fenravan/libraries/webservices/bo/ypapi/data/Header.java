/*
 * Parcelable session id and search id, each with a getter. The only constructor reads them from a
 * parcel through CREATOR, and writeToParcel writes them in that same order.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Session and search ids that the YP API returns with each reply.
 */
public class Header implements Parcelable {

	private String sessionId;
	private String searchId;

	protected Header(Parcel in) {
		sessionId = in.readString();
		searchId = in.readString();
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSearchId() {
		return searchId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sessionId);
		dest.writeString(searchId);
	}

	public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
		@Override
		public Header createFromParcel(Parcel in) {
			return new Header(in);
		}

		@Override
		public Header[] newArray(int size) {
			return new Header[size];
		}
	};
}
