/*
 * Parcelable value object of an int id, a name and a value, with comparators that sort codes by id
 * or by name.
 */
package com.fenravan.libraries.webservices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class MobiCode implements Parcelable {

    public final int id;
    public final String name;
    public final String value;

    public MobiCode(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(value);

    }

    /**
     * Reads the fields in the same order writeToParcel writes them (id, name, value); any change
     * must be made in both places.
     */
    public MobiCode(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readString();
    }

    public static final Parcelable.Creator<MobiCode> CREATOR = new Parcelable.Creator<MobiCode>() {
        @Override
        public MobiCode createFromParcel(Parcel in) {
            return new MobiCode(in);
        }

        @Override
        public MobiCode[] newArray(int size) {
            return new MobiCode[size];
        }
    };

    public static Comparator<MobiCode> idComparator = new Comparator<MobiCode>() {
        @Override
        public int compare(MobiCode code1, MobiCode code2) {
            // Orders codes by ascending id: ids 3 and 7 give -4, so 3 sorts first.
            return (code1.id - code2.id);
        }
    };

    /**
     * Compares names without regard to case, and first maps char 233 to 'e' in both names, so
     * names that differ only there compare as equal. A null name throws.
     */
    public static Comparator<MobiCode> alphabeticComparator = new Comparator<MobiCode>() {
        @Override
        public int compare(MobiCode code1, MobiCode code2) {
            String name1 = code1.name.toLowerCase();
            String name2 = code2.name.toLowerCase();
            name1 = name1.replace((char) 233, 'e');
            name2 = name2.replace((char) 233, 'e');
            return name1.compareTo(name2);
        }
    };
}
