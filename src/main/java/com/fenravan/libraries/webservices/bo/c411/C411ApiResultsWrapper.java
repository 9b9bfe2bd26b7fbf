/*
 * Adapts a C411ApiResults to the ListResultsPage interface and pairs it with a page number the
 * caller supplies, since the results object has no page number field. The listings and the total
 * are read live from the wrapped object, which must be non-null.
 */
package com.fenravan.libraries.webservices.bo.c411;

import com.fenravan.libraries.webservices.bo.ListResultsPage;

import java.util.List;

public class C411ApiResultsWrapper implements ListResultsPage {

    private C411ApiResults c411ApiResults;
    private int pageNumber;

    public C411ApiResultsWrapper(C411ApiResults c411ApiResults, int pageNumber) {
        this.c411ApiResults = c411ApiResults;
        this.pageNumber = pageNumber;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public List<?> getListings() {
        return c411ApiResults.getListings();
    }

    @Override
    public int getTotalListings() {
        return c411ApiResults.getListingTotal();
    }

}
