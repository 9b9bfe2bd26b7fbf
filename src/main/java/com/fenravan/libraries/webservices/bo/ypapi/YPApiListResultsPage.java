/*
 * Holds one page of search results (a summary, the listings and a header) and exposes page counts,
 * coordinates and session ids from them, falling back to 0, 0.0 or null when the summary or header
 * is absent. Instances cross process boundaries as Parcelables: writeToParcel writes the summary,
 * listings and header in that order, and CREATOR rebuilds them through the Parcel constructor, so
 * the two must stay in step.
 */
package com.fenravan.libraries.webservices.bo.ypapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.android.helper.StringUtils;
import com.fenravan.libraries.webservices.bo.ListResultsPage;
import com.fenravan.libraries.webservices.bo.ypapi.data.Header;
import com.fenravan.libraries.webservices.bo.ypapi.data.Summary;

import java.util.List;

public class YPApiListResultsPage implements ListResultsPage, SessionMarker, Parcelable {

    private Summary summary = null;
    private List<MerchantSummary> listings = null;
    private Header header = null;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one order without the
     * other puts values in the wrong fields or makes a cast fail.
     */
    public YPApiListResultsPage(Parcel in) {
        summary = (Summary) in.readValue(Summary.class.getClassLoader());
        listings = (List<MerchantSummary>) in.readValue(MerchantSummary.class
                .getClassLoader());
        header = (Header) in.readValue(Header.class.getClassLoader());
    }

    /**
     * @return the current page number
     */
    @Override
    public int getPageNumber() {
        // Reports the same value as getCurrentPage.
        return summary != null ? summary.getCurrentPage() : 0;
    }

    public double getLatitude() {
        double result = 0.0;
        // Blank or unparseable text yields 0.0 instead of an exception, e.g. "40.7" gives 40.7
        // while "abc" gives 0.0.
        if (summary != null && StringUtils.hasContent(summary.getLatitude())) {
            try {
                result = Double.parseDouble(summary.getLatitude());
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    public double getLongitude() {
        double result = 0.0;
        // Same fallback as getLatitude: missing or bad text gives 0.0.
        if (summary != null && StringUtils.hasContent(summary.getLongitude())) {
            try {
                result = Double.parseDouble(summary.getLongitude());
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Total number of listings
     */
    @Override
    public int getTotalListings() {
        return summary != null ? summary.getTotalListings() : 0;
    }

    public int getPageCount() {
        return summary != null ? summary.getPageCount() : 0;
    }

    public int getCurrentPage() {
        return summary != null ? summary.getCurrentPage() : 0;
    }

    public int getListingsPerPage() {
        return summary != null ? summary.getListingsPerPage() : 0;
    }

    @Override
    public List<?> getListings() {
        // Returns the stored list itself, which is null if none was unparcelled.
        return listings;
    }

    @Override
    public String getSessionId() {
        // Both ids are null when no header was read.
        return header != null ? header.getSessionId() : null;
    }

    @Override
    public String getSearchId() {
        return header != null ? header.getSearchId() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // Write order must match the Parcel constructor's read order.
        out.writeValue(summary);
        out.writeValue(listings);
        out.writeValue(header);
    }

    public static final Parcelable.Creator<YPApiListResultsPage> CREATOR = new Parcelable.Creator<YPApiListResultsPage>() {
        @Override
        public YPApiListResultsPage createFromParcel(Parcel in) {
            return new YPApiListResultsPage(in);
        }

        @Override
        public YPApiListResultsPage[] newArray(int size) {
            return new YPApiListResultsPage[size];
        }
    };
}
