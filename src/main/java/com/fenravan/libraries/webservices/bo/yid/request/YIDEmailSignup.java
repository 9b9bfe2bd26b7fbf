/*
 * Carries an email newsletter signup (address, location, language and newsletter ids) and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since a Parcel has no field names. A one-byte flag comes
 * before the list so that a null list comes back as null rather than empty.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YIDEmailSignup implements Parcelable {

    private String email;
    private String location;
    private String language;
    private List<String> newsletterIds;

    public YIDEmailSignup(String email, String location, String language, List<String> newsletterIds) {
        this.email = email;
        this.language = language;
        this.location = location;
        this.newsletterIds = newsletterIds;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change to one side must be matched on
     * the other.
     */
    protected YIDEmailSignup(Parcel in) {
        email = in.readString();
        location = in.readString();
        language = in.readString();
        // A flag of 0x01 means a list follows; any other byte leaves newsletterIds null.
        if (in.readByte() == 0x01) {
            newsletterIds = new ArrayList<String>();
            in.readList(newsletterIds, String.class.getClassLoader());
        } else {
            newsletterIds = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(location);
        dest.writeString(language);
        // Writes the presence flag first, because the reader cannot otherwise tell a null list
        // from an empty one.
        if (newsletterIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(newsletterIds);
        }
    }

    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel through the
     * protected constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<YIDEmailSignup> CREATOR = new Creator<YIDEmailSignup>() {
        @Override
        public YIDEmailSignup createFromParcel(Parcel in) {
            return new YIDEmailSignup(in);
        }

        @Override
        public YIDEmailSignup[] newArray(int size) {
            return new YIDEmailSignup[size];
        }
    };
}
