/*
 * Holds one response of listings and moves it between Android components as a Parcel. It carries
 * the Person entries, counters named for the first, last and total listing, the what and where
 * strings, a type, a fuzzyPhone flag and a NEXT_PAGE string. The Parcel constructor and
 * writeToParcel must handle the nine fields in the same order, because a Parcel carries no field
 * names. C411ApiResultsWrapper reads the listings and the total from it.
 */
package com.fenravan.libraries.webservices.bo.c411;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class C411ApiResults implements Parcelable {
    private int FirstListing;
    private String Type;
    private int ListingTotal;
    private String WhatParameter;
    private List<Person> Listings;
    private boolean fuzzyPhone;
    private String NEXT_PAGE;
    private String WhereParameter;
    private int LastListing;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be inserted at
     * the same position in both methods, or every later value is read into the wrong field.
     */
    public C411ApiResults(Parcel in) {
        FirstListing = in.readInt();
        Type = in.readString();
        ListingTotal = in.readInt();
        WhatParameter = in.readString();
        // The list is created here because readList appends into an existing list. The Person
        // class loader lets it rebuild each entry through Person's CREATOR.
        Listings = new ArrayList<Person>();
        in.readList(Listings, Person.class.getClassLoader());
        // Booleans travel as one byte: writeToParcel writes 1 for true and 0 for false, and only 1
        // reads back as true.
        fuzzyPhone = in.readByte() == 1;
        NEXT_PAGE = in.readString();
        WhereParameter = in.readString();
        LastListing = in.readInt();
    }

    /**
     * Android calls this creator to rebuild an instance, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<C411ApiResults> CREATOR = new Parcelable.Creator<C411ApiResults>() {
        @Override
        public C411ApiResults createFromParcel(Parcel in) {
            return new C411ApiResults(in);
        }

        @Override
        public C411ApiResults[] newArray(int size) {
            return new C411ApiResults[size];
        }
    };

    public int getFirstListing() {
        return FirstListing;
    }

    public void setFirstListing(int firstListing) {
        FirstListing = firstListing;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getListingTotal() {
        return ListingTotal;
    }

    public void setListingTotal(int listingTotal) {
        ListingTotal = listingTotal;
    }

    public String getWhatParameter() {
        return WhatParameter;
    }

    public void setWhatParameter(String whatParameter) {
        WhatParameter = whatParameter;
    }

    public List<Person> getListings() {
        return Listings;
    }

    public void setListings(ArrayList<Person> listings) {
        Listings = listings;
    }

    public boolean isFuzzyPhone() {
        return fuzzyPhone;
    }

    public void setFuzzyPhone(boolean fuzzyPhone) {
        this.fuzzyPhone = fuzzyPhone;
    }

    public String getNEXT_PAGE() {
        return NEXT_PAGE;
    }

    public void setNEXT_PAGE(String NEXT_PAGE) {
        this.NEXT_PAGE = NEXT_PAGE;
    }

    public String getWhereParameter() {
        return WhereParameter;
    }

    public void setWhereParameter(String whereParameter) {
        WhereParameter = whereParameter;
    }

    public int getLastListing() {
        return LastListing;
    }

    public void setLastListing(int lastListing) {
        LastListing = lastListing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(FirstListing);
        dest.writeString(Type);
        dest.writeInt(ListingTotal);
        dest.writeString(WhatParameter);
        dest.writeList(Listings);
        dest.writeByte((byte) (fuzzyPhone ? 1 : 0));
        dest.writeString(NEXT_PAGE);
        dest.writeString(WhereParameter);
        dest.writeInt(LastListing);
    }
}
