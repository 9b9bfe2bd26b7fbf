/*
 * Requests a page of reviews for the user identified by the session token.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDUserReviews extends YIDReviewsRequest {

    private String sessionToken;

    public YIDUserReviews(String sessionToken, String pageNumber, String pageSize, String languageId) {
        super(pageNumber, pageSize, languageId);
        this.sessionToken = sessionToken;
    }
}
