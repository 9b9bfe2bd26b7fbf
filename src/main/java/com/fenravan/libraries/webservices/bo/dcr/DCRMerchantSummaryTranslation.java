/*
 * Pairs an English and a French DCRMerchantSummaryLocalizedContent, either of which may be null.
 * Both move through a Parcel as two tagged values, written and read in the order en then fr.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRMerchantSummaryTranslation implements Parcelable {
    private DCRMerchantSummaryLocalizedContent en;
    private DCRMerchantSummaryLocalizedContent fr;

    /**
     * @return the en
     */
    public DCRMerchantSummaryLocalizedContent getEn() {
        return en;
    }

    /**
     * @return the fr
     */
    public DCRMerchantSummaryLocalizedContent getFr() {
        return fr;
    }

    /**
     * readValue must be called for en before fr to match writeToParcel. Each call restores null or
     * an instance using the given class loader.
     */
    protected DCRMerchantSummaryTranslation(Parcel in) {
        en = (DCRMerchantSummaryLocalizedContent) in.readValue(DCRMerchantSummaryLocalizedContent.class.getClassLoader());
        fr = (DCRMerchantSummaryLocalizedContent) in.readValue(DCRMerchantSummaryLocalizedContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(fr);
    }

    /**
     * Android calls this creator to rebuild an instance, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<DCRMerchantSummaryTranslation> CREATOR = new Parcelable.Creator<DCRMerchantSummaryTranslation>() {
        @Override
        public DCRMerchantSummaryTranslation createFromParcel(Parcel in) {
            return new DCRMerchantSummaryTranslation(in);
        }

        @Override
        public DCRMerchantSummaryTranslation[] newArray(int size) {
            return new DCRMerchantSummaryTranslation[size];
        }
    };
}
