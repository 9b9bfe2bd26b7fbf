/*
 * Holds one photo entry of a Foursquare summary (URL, date, uploader photo and name) and lets it
 * travel in an Android Parcel. writeToParcel flattens the four fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Only the URL
 * has a getter.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Foursquare summary photo content
 */
public class FoursquareSummaryPhoto implements Parcelable {
	private String url;
	private Date date;
	private String userPhoto;
	private String username;

	/**
	 * @return photo URL
	 */
	public String getUrl() {
		return url;
	}

    protected FoursquareSummaryPhoto(Parcel in) {
        url = in.readString();
        // The date travels as epoch milliseconds, and -1 stands for no date, so a null date
        // written by writeToParcel is restored as null.
        long tmpDate = in.readLong();
        date = tmpDate != -1 ? new Date(tmpDate) : null;
        userPhoto = in.readString();
        username = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeString(userPhoto);
        dest.writeString(username);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FoursquareSummaryPhoto> CREATOR = new Parcelable.Creator<FoursquareSummaryPhoto>() {
        @Override
        public FoursquareSummaryPhoto createFromParcel(Parcel in) {
            return new FoursquareSummaryPhoto(in);
        }

        @Override
        public FoursquareSummaryPhoto[] newArray(int size) {
            return new FoursquareSummaryPhoto[size];
        }
    };
}
