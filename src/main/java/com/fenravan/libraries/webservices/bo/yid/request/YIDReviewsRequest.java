/*
 * Base for paged review requests, holding page number, page size and language id as strings;
 * subclasses add what selects the reviews.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public abstract class YIDReviewsRequest {

    private String languageId;
    private String pageNumber;
    private String pageSize;

    /**
     * Arguments come as page number, page size, language, which differs from the field order.
     */
    public YIDReviewsRequest(String pageNumber, String pageSize, String languageId) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.languageId = languageId;
    }
}
