/*
 * Adapts one TripAdvisor review to the Review interface: text becomes content, date the creation
 * date and ratingImage the overall rating image URL. The review URL, rating details and reply are
 * stored but have no getters here.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.bo.Review;

import java.util.Date;
import java.util.List;

/**
 * Tripadvisor review
 */
public class TripAdvisorSummaryReview implements Review {
	private String url;
	private Date date;
	private String text;
    private String title;
	private String ratingImage;
	private int rating;
	private String username;
	private List<TripAdvisorSummaryRatingDetail> ratingDetails;
	private TripAdvisorSummaryReviewReply reply;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return text;
    }

    @Override
    public Date getCreationDate() {
        return date;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getOverallRatingImageUrl() {
        return ratingImage;
    }

    @Override
    public float getOverallRating() {
        // The int rating is widened to float, so a rating of 4 comes back as 4.0f.
        return rating;
    }

}
