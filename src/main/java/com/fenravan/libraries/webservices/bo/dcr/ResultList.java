/*
 * Represents one page of wrapped results behind the ListResultsPage interface: the page number and
 * total count come from the pager, and the listings are the wrapped results. Parcelling carries
 * the pager, filters and timing info as nested values, each rebuilt with its own class's loader.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.ListResultsPage;
import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

public class ResultList<T> implements ListResultsPage, Parcelable {

    private DCRResultListPager pager;
    private List<ResultWrapper<T>> data;
    private DCRResultListFilters Filters;
    private DCRResultListTimingInfo timiningInfo;


    public List<ResultWrapper<T>> getDeals() {
        return DataHelper.unmodifiableList(data);
    }

    @Override
    public int getPageNumber() {
        // With no pager, page 0 is reported; a non-numeric page string also yields 0 through
        // DCRResultListPager.getPage.
        return pager != null ? pager.getPage() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ResultWrapper<T>> getListings() {
        // Delegates to getDeals so interface callers and direct callers get the same list.
        return getDeals();
    }

    @Override
    public int getTotalListings() {
        // Falls back to 0 when the response had no pager.
        return pager != null ? pager.getTotal() : 0;
    }

    /**
     * Reads pager, Filters and timiningInfo in the order writeToParcel writes them, each with its
     * own class's loader so readValue can rebuild it.
     */
    protected ResultList(Parcel in) {
        pager = (DCRResultListPager) in.readValue(DCRResultListPager.class.getClassLoader());
        Filters = (DCRResultListFilters) in.readValue(DCRResultListFilters.class.getClassLoader());
        timiningInfo = (DCRResultListTimingInfo) in.readValue(DCRResultListTimingInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pager);
        dest.writeValue(Filters);
        dest.writeValue(timiningInfo);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ResultList> CREATOR = new Parcelable.Creator<ResultList>() {
        @Override
        public ResultList createFromParcel(Parcel in) {
            return new ResultList(in);
        }

        @Override
        public ResultList[] newArray(int size) {
            return new ResultList[size];
        }
    };
}
