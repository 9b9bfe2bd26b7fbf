/*
 * Parcelable id and name of a deal category. The only constructor reads a parcel, reached through
 * CREATOR, and writeToParcel writes the fields in the order that constructor reads them.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of a deal.
 */
public class DCRCategories implements Parcelable {

    private String id;
    private String name;

    protected DCRCategories(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes before the name, matching the read order.
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<DCRCategories> CREATOR = new Parcelable.Creator<DCRCategories>() {
        @Override
        public DCRCategories createFromParcel(Parcel in) {
            return new DCRCategories(in);
        }

        @Override
        public DCRCategories[] newArray(int size) {
            return new DCRCategories[size];
        }
    };
}
