/*
 * Wraps one result of any type with its distance in kilometers and parcels both, relying on a
 * class loader shared across all instances to rebuild the generic value.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultWrapper<T> implements Parcelable {

    private T result;
    private double kilometers;

    /**
     * Static, so the last non-null value wrapped through the public constructor decides which
     * loader every later Parcel read uses, for any T.
     */
    private static ClassLoader mClassLoader;


    public T getResult() {
        return result;
    }

    public double getDistance() {
        return kilometers;
    }

    @SuppressWarnings("unchecked")
    public ResultWrapper(T value) {
        this.result = value;
        if (result != null) {
            // Only a non-null value updates the shared loader; this constructor leaves kilometers
            // at 0.0, so getDistance returns 0 for such wrappers.
            mClassLoader = value.getClass().getClassLoader();
        }
    }

    protected ResultWrapper(Parcel in) {
        // Uses the loader of an earlier wrapper's value, else this class's own, which also loads
        // the app's classes. readDouble must follow readValue, matching the write order.
        this.result = (T) in.readValue(mClassLoader != null ? mClassLoader : ResultWrapper.class.getClassLoader());
        kilometers = in.readDouble();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(result);
        dest.writeDouble(kilometers);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ResultWrapper> CREATOR = new Parcelable.Creator<ResultWrapper>() {
        @Override
        public ResultWrapper createFromParcel(Parcel in) {
            return new ResultWrapper(in);
        }

        @Override
        public ResultWrapper[] newArray(int size) {
            return new ResultWrapper[size];
        }
    };
}
