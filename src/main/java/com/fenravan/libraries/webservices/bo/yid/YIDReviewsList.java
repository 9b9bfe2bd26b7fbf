/*
 * Pairs a YIDSummaryInfo with a list of YIDReview entries.
 */
package com.fenravan.libraries.webservices.bo.yid;

import java.util.List;

/**
 * A page of reviews with the summary of all the merchant's ratings.
 */
public class YIDReviewsList {

    private YIDSummaryInfo summaryInfo;
    private List<YIDReview> reviews;
}
