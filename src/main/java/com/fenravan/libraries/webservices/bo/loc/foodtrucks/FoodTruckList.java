/*
 * Holds one page of food truck results with its paging info, and exposes them through
 * ListResultsPage with defaults that tolerate nulls. It also moves between Android components as a
 * Parcel, and the constructor reading a Parcel must consume fields in exactly the order
 * writeToParcel emits them.
 */
package com.fenravan.libraries.webservices.bo.loc.foodtrucks;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.ListResultsPage;
import com.fenravan.libraries.webservices.bo.loc.partners_full.Pager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FoodTruckList implements Parcelable, ListResultsPage {
    private List<FoodTruck> data;
    private Pager pager;

    public boolean isEmpty () {
        return (data == null || data.size() == 0);
    }

    @Override
    public int getPageNumber() {
        return (pager != null) ? pager.getPage() : 0;
    }

    @Override
    public List<FoodTruck> getListings() {
        // Wraps the list in a read-only view so callers cannot alter the page; a null list is
        // handed back as null, not as an empty list.
        return (data != null) ? Collections.unmodifiableList(data) : data;
    }

    @Override
    public int getTotalListings() {
        return (pager != null) ? pager.getTotal() : 0;
    }

    protected FoodTruckList(Parcel in) {
        pager = (Pager) in.readValue(Pager.class.getClassLoader());
        // The flag byte written by writeToParcel tells a null list apart from an empty one, so
        // null survives the round trip instead of becoming an empty list.
        if (in.readByte() == 0x01) {
            data = new ArrayList<FoodTruck>();
            in.readList(data, FoodTruck.class.getClassLoader());
        } else {
            data = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pager);
        if (data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(data);
        }
    }

    public static final Creator<FoodTruckList> CREATOR = new Creator<FoodTruckList>() {
        @Override
        public FoodTruckList createFromParcel(Parcel in) {
            return new FoodTruckList(in);
        }

        @Override
        public FoodTruckList[] newArray(int size) {
            return new FoodTruckList[size];
        }
    };
}
