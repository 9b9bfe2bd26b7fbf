/*
 * Pairs English and French localized content and parcels both nested objects, so a translation can
 * travel in a Parcel with both languages intact.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRTranslation implements Parcelable {

    private DCRLocalizedContent en;
    private DCRLocalizedContent fr;

    public DCRLocalizedContent getEnglishTranslation() {
        return en;
    }

    public DCRLocalizedContent getFrenchTranslation() {
        return fr;
    }

    /**
     * readValue needs a class loader that can find DCRLocalizedContent to rebuild each nested
     * value; en must be read before fr to match the write order, and either may come back null.
     */
    protected DCRTranslation(Parcel in) {
        en = (DCRLocalizedContent) in.readValue(DCRLocalizedContent.class.getClassLoader());
        fr = (DCRLocalizedContent) in.readValue(DCRLocalizedContent.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(fr);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DCRTranslation> CREATOR = new Parcelable.Creator<DCRTranslation>() {
        @Override
        public DCRTranslation createFromParcel(Parcel in) {
            return new DCRTranslation(in);
        }

        @Override
        public DCRTranslation[] newArray(int size) {
            return new DCRTranslation[size];
        }
    };
}
