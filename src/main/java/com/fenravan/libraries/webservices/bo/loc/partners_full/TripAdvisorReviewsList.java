/*
 * Wraps one page of TripAdvisorReview results: the data holding summary and reviews, plus the
 * shared paging block.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

public class TripAdvisorReviewsList {
    private TripAdvisorReviewsData data;
    private Pager pager;

    public TripAdvisorReviewsData getData() {
        return data;
    }

    public Pager getPager() {
        return pager;
    }
}
