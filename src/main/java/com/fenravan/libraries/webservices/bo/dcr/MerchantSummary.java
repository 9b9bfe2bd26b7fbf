/*
 * Describes a merchant in a result list and moves it through a Parcel, including its nested
 * translation content. Callers read plain fields through getters, get an Android Location only
 * when both coordinates are nonzero, and pick French or English content by language code.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class MerchantSummary implements Parcelable {

    private String id;
    private String merchant_yp_id;
    private String updated_at;
    private boolean has_image;
    private String postal_code;
    private double latitude;
    private double longitude;

    private DCRMerchantSummaryTranslation Translation;

    // GETTERS
    public String getId() {
        return id;
    }

    public String getYpId() {
        return merchant_yp_id;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public boolean hasImage() {
        return has_image;
    }

    public String getPostalCode() {
        return postal_code;
    }

    public Location getLocation() {
        Location merchantLocation = null;
        // A zero latitude or longitude counts as unset, so (45.5, 0.0) gives null rather than a
        // point; callers must handle a null result.
        if (latitude != 0 && longitude != 0) {
            // Only latitude and longitude are set; the provider name is empty and the other
            // Location fields keep their defaults.
            merchantLocation = new Location("");
            merchantLocation.setLatitude(latitude);
            merchantLocation.setLongitude(longitude);
        }
        return merchantLocation;
    }

    public DCRMerchantSummaryLocalizedContent getTranslation(String langCode) {
        // Matching is exact and case-sensitive: only "fr" selects French, while "FR", "en", null
        // or any other code returns English.
        if (langCode != null && langCode.equals("fr")) {
            return Translation.getFr();
        } else {
            return Translation.getEn();
        }
    }

    protected MerchantSummary(Parcel in) {
        id = in.readString();
        merchant_yp_id = in.readString();
        updated_at = in.readString();
        // has_image travels as one byte, written as 1 or 0 below, and any nonzero byte reads back
        // as true.
        has_image = in.readByte() != 0;
        postal_code = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Translation is read last, after the coordinates, matching writeToParcel; the loader of
        // DCRMerchantSummaryTranslation is used to rebuild it.
        Translation = (DCRMerchantSummaryTranslation) in.readValue(DCRMerchantSummaryTranslation.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(merchant_yp_id);
        dest.writeString(updated_at);
        dest.writeByte((byte) (has_image ? 1 : 0));
        dest.writeString(postal_code);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeValue(Translation);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MerchantSummary> CREATOR = new Parcelable.Creator<MerchantSummary>() {
        @Override
        public MerchantSummary createFromParcel(Parcel in) {
            return new MerchantSummary(in);
        }

        @Override
        public MerchantSummary[] newArray(int size) {
            return new MerchantSummary[size];
        }
    };
}
