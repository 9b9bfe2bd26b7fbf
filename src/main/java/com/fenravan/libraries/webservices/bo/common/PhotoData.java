/*
 * Parcelable media item that exposes two urls, a description and two resource ids through the
 * MediaData getters. The parcel holds url, thumbnail url, description, title id and brand id in
 * that fixed order, and the parcel constructor reads them back in the same order. VideoData
 * appends its own field after these, so any change here shifts both classes.
 */
package com.fenravan.libraries.webservices.bo.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo from any source, ready to show with its title and brand resources.
 */
public class PhotoData implements MediaData {

    private String url;
    private String thumbnailUrl;
    private String description;
    private int titleResourceId;
    private int brandResourceId;

    public PhotoData(String url, String thumbnailUrl, String description, int titleResourceId, int brandResourceId) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.description = description;
        this.titleResourceId = titleResourceId;
        this.brandResourceId = brandResourceId;
    }

    /**
     * Protected so VideoData can read these fields first and then its own.
     */
    protected PhotoData(Parcel in) {
        url = in.readString();
        thumbnailUrl = in.readString();
        description = in.readString();
        titleResourceId = in.readInt();
        brandResourceId = in.readInt();
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getTitleResourceId() {
        return titleResourceId;
    }

    @Override
    public int getBrandResourceId() {
        return brandResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeString(description);
        dest.writeInt(titleResourceId);
        dest.writeInt(brandResourceId);
    }

    public static final Parcelable.Creator<PhotoData> CREATOR = new Parcelable.Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            // Rebuilds an item from a parcel filled by writeToParcel.
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };
}
