/*
 * Adapts a FoursquareReview entry to the shared Review interface, passing through text, date, user
 * name and title.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

import com.fenravan.libraries.webservices.bo.Review;

import java.util.Date;

public class FoursquareReview implements Review {
    private String text;
    private Date date;
    private String username;
    private String userPhoto;
    private String title;

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getOverallRatingImageUrl() {
        // These records carry no rating, so the rating image is always null and the rating always
        // 0.
        return null;
    }

    @Override
    public float getOverallRating() {
        return 0;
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

    /**
     * getName always returns null; the reviewer's name is available through getUsername.
     */
    public String getName() {
        return null;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
