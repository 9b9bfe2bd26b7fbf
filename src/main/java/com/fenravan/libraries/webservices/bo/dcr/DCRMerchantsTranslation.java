/*
 * Wraps only the English DCRMerchantsTranslationLang of a merchant, so DCRDeal.getMerchantName has
 * no other language to read. The single value moves through a Parcel with writeValue and
 * readValue, which also carry null.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRMerchantsTranslation implements Parcelable {
    private DCRMerchantsTranslationLang en;

    /**
     * @return the en
     */
    public DCRMerchantsTranslationLang getEn() {
        return en;
    }

    protected DCRMerchantsTranslation(Parcel in) {
        // The class loader lets readValue find DCRMerchantsTranslationLang when rebuilding it.
        en = (DCRMerchantsTranslationLang) in.readValue(DCRMerchantsTranslationLang.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
    }

    public static final Parcelable.Creator<DCRMerchantsTranslation> CREATOR = new Parcelable.Creator<DCRMerchantsTranslation>() {
        @Override
        public DCRMerchantsTranslation createFromParcel(Parcel in) {
            return new DCRMerchantsTranslation(in);
        }

        @Override
        public DCRMerchantsTranslation[] newArray(int size) {
            return new DCRMerchantsTranslation[size];
        }
    };
}
