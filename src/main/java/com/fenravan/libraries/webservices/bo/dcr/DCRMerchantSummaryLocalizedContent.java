/*
 * Parcelable record of three strings: name, address and city. The only constructor reads them from
 * a parcel in that order, through CREATOR.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant summary's text in one language.
 */
public class DCRMerchantSummaryLocalizedContent implements Parcelable {

    private String name;
    private String address;
    private String city;

    protected DCRMerchantSummaryLocalizedContent(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the constructor reads them; reordering either side swaps the
        // fields.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
    }

    public static final Parcelable.Creator<DCRMerchantSummaryLocalizedContent> CREATOR = new Parcelable.Creator<DCRMerchantSummaryLocalizedContent>() {
        @Override
        public DCRMerchantSummaryLocalizedContent createFromParcel(Parcel in) {
            return new DCRMerchantSummaryLocalizedContent(in);
        }

        @Override
        public DCRMerchantSummaryLocalizedContent[] newArray(int size) {
            return new DCRMerchantSummaryLocalizedContent[size];
        }
    };
}
