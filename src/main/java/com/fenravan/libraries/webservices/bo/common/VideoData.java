/*
 * PhotoData with a duration, which is parcelled after the inherited fields.
 */
package com.fenravan.libraries.webservices.bo.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video from any source, ready to show with its title and brand resources, and its duration.
 */
public class VideoData extends PhotoData {

    private long duration;

    public VideoData(String url, String thumbnailUrl, String description, int titleResourceId, int brandResourceId, long duration) {
        super(url, thumbnailUrl, description, titleResourceId, brandResourceId);
        this.duration = duration;
    }

    protected VideoData(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the inherited fields first.
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
    }

    /**
     * A CREATOR of its own, so an item read back through this class stays a VideoData and keeps
     * its duration.
     */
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
