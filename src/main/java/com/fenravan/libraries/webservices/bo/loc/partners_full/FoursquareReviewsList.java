/*
 * Wraps one page of FoursquareReview results: the paging block plus the data holding the summary
 * and reviews.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

public class FoursquareReviewsList {
    private Pager pager;
    private FoursquareReviewsData data;

    public Pager getPager() {
        return pager;
    }

    public FoursquareReviewsData getData() {
        return data;
    }
}
