/*
 * Adapts a TripAdvisorReview entry to the shared Review interface, passing title, text, user,
 * date, numeric rating and rating image through unchanged. getUrl adds the review's own link,
 * which none of the overridden methods return.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

import com.fenravan.libraries.webservices.bo.Review;

import java.util.Date;

public class TripAdvisorReview implements Review {
    private String title;
    private String text;
    private String username;
    private Date date;
    private float rating;
    private String ratingImage;
    private String url;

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
        return rating;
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
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
