/*
 * Groups the four fuel-grade prices of one station and writes them to and from a Parcel; the four
 * readValue calls in the constructor must stay in the same order as the writeValue calls, since
 * Parcel fields are read by position.
 */
package com.fenravan.libraries.webservices.bo.loc.gas;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.loc.partners_summary.GasPrice;

class GasPrices implements Parcelable {
    /**
     * Fields are package-private so GasStation can read them directly; any of them may be null,
     * which writeValue and readValue carry through.
     */
    GasPrice regular;
    GasPrice midgrade;
    GasPrice premium;
    GasPrice diesel;

    protected GasPrices(Parcel in) {
        regular = (GasPrice) in.readValue(GasPrice.class.getClassLoader());
        midgrade = (GasPrice) in.readValue(GasPrice.class.getClassLoader());
        premium = (GasPrice) in.readValue(GasPrice.class.getClassLoader());
        diesel = (GasPrice) in.readValue(GasPrice.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(regular);
        dest.writeValue(midgrade);
        dest.writeValue(premium);
        dest.writeValue(diesel);
    }

    public static final Creator<GasPrices> CREATOR = new Creator<GasPrices>() {
        @Override
        public GasPrices createFromParcel(Parcel in) {
            return new GasPrices(in);
        }

        @Override
        public GasPrices[] newArray(int size) {
            return new GasPrices[size];
        }
    };
}
