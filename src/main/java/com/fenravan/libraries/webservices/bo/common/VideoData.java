package com.fenravan.libraries.webservices.bo.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video from any source, ready to show with its title and brand resources.
 */
public class VideoData implements MediaData {

    private String url;
    private String thumbnailUrl;
    private String description;
    private int titleResourceId;
    private int brandResourceId;
    private long duration;

    public VideoData(String url, String thumbnailUrl, String description, int titleResourceId, int brandResourceId, long duration) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.description = description;
        this.titleResourceId = titleResourceId;
        this.brandResourceId = brandResourceId;
        this.duration = duration;
    }

    protected VideoData(Parcel in) {
        url = in.readString();
        thumbnailUrl = in.readString();
        description = in.readString();
        titleResourceId = in.readInt();
        brandResourceId = in.readInt();
        duration = in.readLong();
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
        dest.writeLong(duration);
    }

    public static final Parcelable.Creator<VideoData> CREATOR = new Parcelable.Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };
}
