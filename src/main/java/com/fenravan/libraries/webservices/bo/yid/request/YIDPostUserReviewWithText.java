/*
 * Adds review text to the rating post; the constructor takes the text first, before the arguments
 * it passes to the parent.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDPostUserReviewWithText extends YIDPostUserReview {

    private String reviewText;

    public YIDPostUserReviewWithText(String reviewText, String sessionToken, String merchantId, String overallRating) {
        super(sessionToken, merchantId, overallRating);
        this.reviewText = reviewText;
    }
}
