/*
 * Holds three string filter values of a result list and moves them through an Android Parcel; the
 * constructor reads the fields in the same order writeToParcel writes them, and CREATOR is the
 * hook Parcel uses to rebuild instances.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRResultListFilters implements Parcelable {

    private String lang;
    private String merchant_yp_id;
    private String show;

    /**
     * Reads lang, merchant_yp_id and show in write order; a null written by writeString comes back
     * as null.
     */
    protected DCRResultListFilters(Parcel in) {
        lang = in.readString();
        merchant_yp_id = in.readString();
        show = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lang);
        dest.writeString(merchant_yp_id);
        dest.writeString(show);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DCRResultListFilters> CREATOR = new Parcelable.Creator<DCRResultListFilters>() {
        @Override
        public DCRResultListFilters createFromParcel(Parcel in) {
            return new DCRResultListFilters(in);
        }

        @Override
        public DCRResultListFilters[] newArray(int size) {
            return new DCRResultListFilters[size];
        }
    };
}
