/*
 * Defines the shared view of a business listing, leaving the data to subclasses through abstract
 * getters and building a few derived values on top of them. getMainPhone, isMOS, isMOL and
 * getAddressOneLine are computed only from those getters. The one-line address is cached in
 * addressOneLine on first use. Because that field is protected, subclasses can preset it or reset
 * it to null to force a rebuild.
 */
package com.fenravan.libraries.webservices.bo.ypapi;

import android.location.Location;
import android.os.Parcelable;

import com.fenravan.android.helper.StringUtils;
import com.fenravan.libraries.webservices.bo.ypapi.data.Address;
import com.fenravan.libraries.webservices.bo.ypapi.data.Phone;

import java.util.ArrayList;
import java.util.List;

public abstract class Merchant implements Parcelable {

    /**
     * Type codes that isMOS and isMOL compare against getType, ignoring case.
     */
    public static final String TYPE_MOL = "MOL";
    public static final String TYPE_MSP = "MSP";
    public static final String TYPE_MOS = "MOS";

    protected String addressOneLine;

    public abstract Address getAddress();

    public abstract String getAddressStreet();

    public abstract String getAddressCity();

    public abstract String getAddressProvince();

    public abstract String getAddressPostalCode();

    public abstract String getId();

    public abstract Location getLocation();

    public abstract String getName();

    /** Returns the first phone, or null when there is none. */
    public Phone getMainPhone() {
        List<Phone> phones = getPhones();
        return phones != null && !phones.isEmpty() ? phones.get(0) : null;
    }

    public abstract List<Phone> getPhones();

    public abstract double getAvgRating(String source);

    public abstract int getNumReviews(String source);

    public abstract double getDistance();

    public abstract String getPromoText(String source);

    public abstract String getTagline(String source);

    public abstract String getType();

    public abstract boolean hasContentDspAd();

    public abstract boolean hasContentUrl();

    public abstract boolean hasContentPhoto();

    public abstract boolean hasContentLogo();

    public abstract boolean hasContentProfile();

    public abstract boolean hasContentVideo();

    public abstract boolean hasContentCoupon();

    public abstract boolean hasContentRating();

    public abstract boolean hasContentMenu();

    public abstract boolean isReviewable();

    public abstract boolean getDeal();

    public abstract boolean isPaidAd();

    public abstract String getThumbUrl(String source);

    public abstract String getMerchantDetail();

    public abstract String getMerchantUrl();

    public abstract boolean isParent();

    /**
     * MSP and MOS both count as MOS; getType is called up to twice, and a null type gives false.
     */
    public boolean isMOS() {
        return TYPE_MSP.equalsIgnoreCase(getType()) || TYPE_MOS.equalsIgnoreCase(getType());
    }

    /**
     * A null type gives false, since equalsIgnoreCase returns false for null.
     */
    public boolean isMOL() {
        return TYPE_MOL.equalsIgnoreCase(getType());
    }

    public String getAddressOneLine() {
        // Built once and then reused, so later address changes are not reflected unless
        // addressOneLine is reset to null.
        if (addressOneLine == null) {

            // Parts for which StringUtils.hasContent is false are dropped, so no empty segments
            // appear. For example, street 1 Main St, no city, province ON and postal code A1A 1A1
            // give 1 Main St, ON, A1A 1A1. With no parts the cached result is an empty string, not
            // null.
            List<String> addressParts = new ArrayList<String>();
            if (StringUtils.hasContent(getAddressStreet()))
                addressParts.add(getAddressStreet());
            if (StringUtils.hasContent(getAddressCity()))
                addressParts.add(getAddressCity());
            if (StringUtils.hasContent(getAddressProvince()))
                addressParts.add(getAddressProvince());
            if (StringUtils.hasContent(getAddressPostalCode()))
                addressParts.add(getAddressPostalCode());

            StringBuilder addressStringBuilder = new StringBuilder();
            for (int i = 0; i < addressParts.size(); i++) {
                // The separator goes before every part but the first, so the line never starts or
                // ends with a comma.
                if (i > 0) addressStringBuilder.append(", ");
                addressStringBuilder.append(addressParts.get(i));
            }

            addressOneLine = addressStringBuilder.toString();
        }
        return addressOneLine;
    }
}
