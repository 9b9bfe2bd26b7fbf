/*
 * Adapts one Foursquare review to the shared Review interface: text, date and username map onto
 * content, creation date and username. Since no field holds a title, rating image or rating, the
 * first two always return null and the rating always returns 0.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.bo.Review;

import java.util.Date;

/**
 * Foursquare summary review content.
 */
public class FoursquareSummaryReview implements Review {
	private String text;
	private Date date;
	private String userPhoto;
	private String username;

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

	/**
	 * @return user photo URL
	 */
	public String getUserPhoto() {
		return userPhoto;
	}

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getOverallRatingImageUrl() {
        return null;
    }

    @Override
    public float getOverallRating() {
        return 0;
    }
}
