/*
 * Carries a result list's paging counts and moves them through a Parcel, with the page number kept
 * as a string and converted only when getPage is called. The four ints and the page string are
 * written and read in one fixed order.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRResultListPager implements Parcelable {

    private int total;
    private int count;
    private int total_on_page;
    private int total_pages;
    private String page;

    // GETTERS
    public int getPage() {
        // Falls back to 0: "3" gives 3, while "abc" or a null page makes parseInt throw
        // NumberFormatException, which is printed and swallowed.
        int pageInt = 0;
        try {
            pageInt = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return pageInt;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Field order here must match writeToParcel exactly, since Parcel values carry no names and a
     * mismatch shifts every later value.
     */
    protected DCRResultListPager(Parcel in) {
        total = in.readInt();
        count = in.readInt();
        total_on_page = in.readInt();
        total_pages = in.readInt();
        page = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(count);
        dest.writeInt(total_on_page);
        dest.writeInt(total_pages);
        dest.writeString(page);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DCRResultListPager> CREATOR = new Parcelable.Creator<DCRResultListPager>() {
        @Override
        public DCRResultListPager createFromParcel(Parcel in) {
            return new DCRResultListPager(in);
        }

        @Override
        public DCRResultListPager[] newArray(int size) {
            return new DCRResultListPager[size];
        }
    };
}
