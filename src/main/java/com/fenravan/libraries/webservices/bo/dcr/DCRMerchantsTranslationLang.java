/*
 * Parcelable record of one name string, read through getName. The only constructor fills it from a
 * parcel through CREATOR, and writeToParcel writes it back.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deal merchant's name in one language.
 */
public class DCRMerchantsTranslationLang implements Parcelable {

    private String name;

    protected DCRMerchantsTranslationLang(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Parcelable.Creator<DCRMerchantsTranslationLang> CREATOR = new Parcelable.Creator<DCRMerchantsTranslationLang>() {
        @Override
        public DCRMerchantsTranslationLang createFromParcel(Parcel in) {
            return new DCRMerchantsTranslationLang(in);
        }

        @Override
        public DCRMerchantsTranslationLang[] newArray(int size) {
            return new DCRMerchantsTranslationLang[size];
        }
    };
}
