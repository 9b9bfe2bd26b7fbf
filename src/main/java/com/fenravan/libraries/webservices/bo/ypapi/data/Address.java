/*
 * Parcelable address of four strings, each with a getter: street, city, prov and pcode. The only
 * constructor reads them from a parcel in that order, through CREATOR.
 */
package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Postal address of a listing.
 */
public class Address implements Parcelable {

	private String street;
	private String city;
	private String prov;
	private String pcode;

	protected Address(Parcel in) {
		street = in.readString();
		city = in.readString();
		prov = in.readString();
		pcode = in.readString();
	}

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}

	public String getProv() {
		return prov;
	}

	public String getPcode() {
		return pcode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the constructor reads them; moving one line puts values into the
		// wrong fields.
		dest.writeString(street);
		dest.writeString(city);
		dest.writeString(prov);
		dest.writeString(pcode);
	}

	public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel in) {
			return new Address(in);
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}
