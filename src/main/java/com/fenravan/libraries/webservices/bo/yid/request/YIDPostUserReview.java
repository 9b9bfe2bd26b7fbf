/*
 * Posts a rating-only review for a merchant under a session token, with the rating passed as a
 * string.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDPostUserReview {

    private String sessionToken;
    private String merchantId;
    private String overallRating;
    /**
     * Every instance sends isMobile as true; no constructor or setter changes it.
     */
    private boolean isMobile = true;

    public YIDPostUserReview(String sessionToken, String merchantId, String overallRating) {
        this.sessionToken = sessionToken;
        this.merchantId = merchantId;
        this.overallRating = overallRating;
    }
}
