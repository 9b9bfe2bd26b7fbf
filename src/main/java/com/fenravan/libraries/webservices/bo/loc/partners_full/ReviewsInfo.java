/*
 * Summary for one review source: a count of its reviews and a reviews URL.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

public class ReviewsInfo {
    private int reviewsCount;
    private String reviewsUrl;

    public int getReviewsCount() {
        return reviewsCount;
    }

    public String getReviewsUrl() {
        return reviewsUrl;
    }
}
