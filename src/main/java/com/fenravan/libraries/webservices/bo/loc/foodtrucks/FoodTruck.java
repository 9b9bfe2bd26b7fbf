/*
 * Parcelable id and name of a food truck. The only constructor reads a parcel through CREATOR, and
 * writeToParcel writes the fields in that same order.
 */
package com.fenravan.libraries.webservices.bo.loc.foodtrucks;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A food truck of a list of results.
 */
public class FoodTruck implements Parcelable {

    private String id;
    private String name;

    protected FoodTruck(Parcel in) {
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

    public static final Parcelable.Creator<FoodTruck> CREATOR = new Parcelable.Creator<FoodTruck>() {
        @Override
        public FoodTruck createFromParcel(Parcel in) {
            return new FoodTruck(in);
        }

        @Override
        public FoodTruck[] newArray(int size) {
            return new FoodTruck[size];
        }
    };
}
