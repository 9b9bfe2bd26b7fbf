/*
 * Holds a TripAdvisor summary for a place: rating figures, rating breakdown, amenities, reviews,
 * photos and links. Only reviews, photos and the reviews URL have getters. The two lists are
 * handed out through DataHelper.unmodifiableList, so callers are kept from altering the stored
 * lists through what they receive.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

/**
 * Tripadvisor summary
 */
public class TripAdvisorSummary {
	private String partnerId;
	private String rateWidget;
	private String ratingImage;
	private String photosUrl;
	private String description;
	private double rating;
	private int reviewCount;
	private int percentRecommended;
	private List<TripAdvisorSummaryRatingBreakDown> ratingBreakDown;
	private List<String> amenities;
	private List<TripAdvisorSummaryReview> reviews;
	private List<TripAdvisorSummaryPhoto> photos;
	/**
	 * Returned by getReviewUrl, whose name is singular while this field's is plural.
	 */
	private String reviewsUrl;

    /**
    * @return unmodifiable list of {@link TripAdvisorSummaryReview} objects
    */
	public List<TripAdvisorSummaryReview> getReviews() {
        return DataHelper.unmodifiableList(reviews);
	}

    /**
    * @return the review url
    */
	public String getReviewUrl() {
		return reviewsUrl;
	}

    /**
    * @return an unmodifiable list of {@link TripAdvisorSummaryPhoto}
    */
	public List<TripAdvisorSummaryPhoto> getPhotos() {
        return DataHelper.unmodifiableList(photos);
	}
}
