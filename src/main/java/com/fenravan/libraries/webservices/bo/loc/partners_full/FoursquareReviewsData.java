/*
 * Pairs the review summary held in the foursquare field with the list of reviews; getReviews
 * returns a read-only view, or null when no list was supplied.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

import java.util.Collections;
import java.util.List;

public class FoursquareReviewsData {
    private ReviewsInfo foursquare;
    private List<FoursquareReview> reviews;

    public ReviewsInfo getFoursquare() {
        return foursquare;
    }

    public List<FoursquareReview> getReviews() {
        return (reviews != null) ? Collections.unmodifiableList(reviews) : null;
    }
}
