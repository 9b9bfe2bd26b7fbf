/*
 * Requests one page of reviews for a merchant, adding the merchant id to the shared paging and
 * language fields.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDMerchantReviews extends YIDReviewsRequest {

    private String merchantId;

    public YIDMerchantReviews(String merchantId, String pageNumber, String pageSize, String languageId) {
        super(pageNumber, pageSize, languageId);
        this.merchantId = merchantId;
    }
}
