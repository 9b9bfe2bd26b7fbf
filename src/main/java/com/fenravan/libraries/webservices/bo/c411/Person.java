/*
 * Represents one listing entry and builds display strings from it. An entry has name fields, an
 * address split into street, city, province and postal code, a phone number, coordinates and a
 * distance. The two address formatters collect the parts that have content in the same fixed order
 * and cache the result in a field. Those cache fields are written to the Parcel too, so a rebuilt
 * copy returns the cached text without recomputing it. The Parcel constructor and writeToParcel
 * must list all sixteen fields in the same order.
 */
package com.fenravan.libraries.webservices.bo.c411;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenravan.android.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Person implements Parcelable {
    private String Type;
    private String id;
    private String Name;
    private String LastName;
    private String FirstName;
    private String Street;
    private String City;
    private String Prov;
    private String Pcode;
    /**
     * Gson fills this field from the JSON key Display rather than from the field name.
     */
    @SerializedName("Display")
    private String PhoneNumber;
    private double Latitude;
    private double Longitude;
    private double Distance;
    private String Details;
    /**
     * These cache the two address formatters. Null means the text is not built yet, and an empty
     * result is cached as an empty string.
     */
    private String addressSingleLine;
    private String addressMultipleLines;

    public String getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getAddressStreet() {
        return Street;
    }

    public String getAddressCity() {
        return City;
    }

    public String getAddressProvince() {
        return Prov;
    }

    public String getAddressPostalCode() {
        return Pcode;
    }

    /**
     * Boxes the primitive, so the result is never null.
     */
    public Double getDistance() {
        return Distance;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * Returns null when either coordinate is exactly 0, so 0 acts as the marker for no
     * coordinates. A point lying exactly on the equator or the prime meridian also yields null.
     */
    public Location getLocation() {
        Location location = null;
        if (Latitude != 0 && Longitude != 0) {
            location = new Location("");
            location.setLatitude(Latitude);
            location.setLongitude(Longitude);
        }
        return location;
    }

    /**
     * @return the address as a single line comma separated
     */
    public String getAddressOnSingleLine() {
        if (addressSingleLine == null) {
            List<String> addressParts = new ArrayList<String>();
            if (StringUtils.hasContent(Street)) {
                addressParts.add(Street);
            }
            if (StringUtils.hasContent(City)) {
                addressParts.add(City);
            }
            if (StringUtils.hasContent(Prov)) {
                addressParts.add(Prov);
            }
            if (StringUtils.hasContent(Pcode)) {
                addressParts.add(Pcode);
            }

            // Joins the collected parts with a comma and a space. For example, Street S, City C,
            // Prov P and an empty Pcode give "S, C, P". If no part has content the result is an
            // empty string, which is still cached.
            StringBuilder addressStringBuilder = new StringBuilder();
            for (int i = 0; i < addressParts.size(); i++) {
                if (i > 0) {
                    addressStringBuilder.append(", ");
                }
                addressStringBuilder.append(addressParts.get(i));
            }
            addressSingleLine = addressStringBuilder.toString();
        }
        return addressSingleLine;
    }

    /**
     * @return the address on multiple lines with new lines after the street address
     */
    public String getAddressOnMultipleLines() {
        if (addressMultipleLines == null) {
            List<String> addressParts = new ArrayList<String>();
            if (StringUtils.hasContent(Street)) {
                addressParts.add(Street);
            }
            if (StringUtils.hasContent(City)) {
                addressParts.add(City);
            }
            if (StringUtils.hasContent(Prov)) {
                addressParts.add(Prov);
            }
            if (StringUtils.hasContent(Pcode)) {
                addressParts.add(Pcode);
            }

            StringBuilder addressStringBuilder = new StringBuilder();
            // Puts the platform line separator before the second part and a comma and space before
            // later parts, so the break follows whichever part comes first. With Street empty,
            // City C, Prov P and Pcode K, the result is C, then a line break, then "P, K".
            for (int i = 0; i < addressParts.size(); i++) {
                if (i > 0) {
                    if (i == 1) {
                        addressStringBuilder.append(System.getProperty("line.separator"));
                    }
                    else {
                        addressStringBuilder.append(", ");
                    }
                }
                addressStringBuilder.append(addressParts.get(i));
            }
            addressMultipleLines = addressStringBuilder.toString();
        }
        return addressMultipleLines;
    }

    /**
     * Reads the sixteen values in the order writeToParcel writes them, including the two cached
     * address strings, which may be null.
     */
    protected Person(Parcel in) {
        Type = in.readString();
        id = in.readString();
        Name = in.readString();
        LastName = in.readString();
        FirstName = in.readString();
        Street = in.readString();
        City = in.readString();
        Prov = in.readString();
        Pcode = in.readString();
        PhoneNumber = in.readString();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        Distance = in.readDouble();
        Details = in.readString();
        addressSingleLine = in.readString();
        addressMultipleLines = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /* Parcelable stuff */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeString(id);
        dest.writeString(Name);
        dest.writeString(LastName);
        dest.writeString(FirstName);
        dest.writeString(Street);
        dest.writeString(City);
        dest.writeString(Prov);
        dest.writeString(Pcode);
        dest.writeString(PhoneNumber);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
        dest.writeDouble(Distance);
        dest.writeString(Details);
        // The cached strings are sent as well, so a null cache stays null and is built on the
        // receiving side when first asked for.
        dest.writeString(addressSingleLine);
        dest.writeString(addressMultipleLines);
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
