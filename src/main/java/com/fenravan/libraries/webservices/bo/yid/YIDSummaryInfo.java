/*
 * Summarizes a set of reviews: total count, average overall rating, ratings-only count and
 * per-category averages.
 */
package com.fenravan.libraries.webservices.bo.yid;

import java.util.List;

public class YIDSummaryInfo {

    private int totalReviewsCount;
    private double averageOverallRating;
    private int ratingsOnlyCount;
    private List<YIDAdditionalRatingsAverages> YIDAdditionalRatingsAverages;
}
