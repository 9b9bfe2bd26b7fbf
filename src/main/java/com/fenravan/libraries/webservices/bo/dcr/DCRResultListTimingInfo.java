/*
 * Holds three timing values of a result list as doubles and passes them through a Parcel, reading
 * them back in the order they were written.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRResultListTimingInfo implements Parcelable {

    private  double sql_time;
    private  double sphinx_time;
    private  double total_action_time;

    /**
     * Reads sql_time, sphinx_time and total_action_time in the same sequence writeToParcel writes
     * them; swapping either side mixes the values up without any error.
     */
    protected DCRResultListTimingInfo(Parcel in) {
        sql_time = in.readDouble();
        sphinx_time = in.readDouble();
        total_action_time = in.readDouble();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(sql_time);
        dest.writeDouble(sphinx_time);
        dest.writeDouble(total_action_time);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DCRResultListTimingInfo> CREATOR = new Parcelable.Creator<DCRResultListTimingInfo>() {
        @Override
        public DCRResultListTimingInfo createFromParcel(Parcel in) {
            return new DCRResultListTimingInfo(in);
        }

        @Override
        public DCRResultListTimingInfo[] newArray(int size) {
            return new DCRResultListTimingInfo[size];
        }
    };
}
