/*
 * Pairs the review summary held in the trip_advisor field with the list of reviews.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

import java.util.Collections;
import java.util.List;

public class TripAdvisorReviewsData {
    private ReviewsInfo trip_advisor;
    private List<TripAdvisorReview> reviews;

    public ReviewsInfo getTripAdvisor() {
        return trip_advisor;
    }

    /**
     * Shortcut for the summary's reviews URL; returns null instead of throwing when no summary was
     * supplied.
     */
    public String getTripAdvisorUrl() {
        return (trip_advisor != null) ? trip_advisor.getReviewsUrl() : null;
    }

    /**
     * Read-only view of the reviews, or null when the list is absent.
     */
    public List<TripAdvisorReview> getReviews() {
        return (reviews != null) ? Collections.unmodifiableList(reviews) : null;
    }
}
