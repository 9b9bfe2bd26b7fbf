/*
 * Requests a page of the session user's reviews for one merchant, combining token and merchant id
 * with the shared paging fields.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDUserMerchantReviews extends YIDReviewsRequest {

    private String sessionToken;
    private String merchantId;

    public YIDUserMerchantReviews(String sessionToken, String merchantId, String pageNumber, String pageSize, String languageId) {
        super(pageNumber, pageSize, languageId);
        this.sessionToken = sessionToken;
        this.merchantId = merchantId;
    }
}
