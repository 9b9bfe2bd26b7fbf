/*
 * Parcelable id and name of a deal tag. The only constructor reads a parcel through CREATOR, and
 * writeToParcel mirrors its order.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a deal.
 */
public class DCRDealTag implements Parcelable {

    private String id;
    private String name;

    protected DCRDealTag(Parcel in) {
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

    public static final Parcelable.Creator<DCRDealTag> CREATOR = new Parcelable.Creator<DCRDealTag>() {
        @Override
        public DCRDealTag createFromParcel(Parcel in) {
            return new DCRDealTag(in);
        }

        @Override
        public DCRDealTag[] newArray(int size) {
            return new DCRDealTag[size];
        }
    };
}
