/*
 * Parcelable record holding one image id, which getId returns. The only constructor reads that id
 * from a parcel, through CREATOR, and writeToParcel writes it back.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a deal.
 */
public class DCRImages implements Parcelable {

    private String id;

    protected DCRImages(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Parcelable.Creator<DCRImages> CREATOR = new Parcelable.Creator<DCRImages>() {
        @Override
        public DCRImages createFromParcel(Parcel in) {
            return new DCRImages(in);
        }

        @Override
        public DCRImages[] newArray(int size) {
            return new DCRImages[size];
        }
    };
}
