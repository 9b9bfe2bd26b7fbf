/*
 * Holds one review with its author, merchant, ratings, text and images, and serves it through the
 * Review interface. The interface getters cover the author name, overall rating and its image,
 * title, content and creation date. The extra getters below add the badge and the display name.
 */
package com.fenravan.libraries.webservices.bo.yid;

import com.fenravan.libraries.webservices.bo.Review;

import java.util.Date;
import java.util.List;

public class YIDReview implements Review {

    private int id;
    private String userId;
    private String username;
    private String badgeUrl;
    private String overallRatingImageUrl;
    private float overallRating;
    private String languageId;
    private String title;
    private String content;
    private Date creationDate;
    private String merchantId;
    private String merchantName;
    private boolean ratingOnly;
    private String contributorRank;
    private String displayName;
    private String priceRange;
    private List<YIDRating> additionalRatings;
    private List<YIDImage> YIDImages;

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getOverallRatingImageUrl() {
        return overallRatingImageUrl;
    }

    @Override
    public float getOverallRating() {
        return overallRating;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Not part of the Review interface, so code that only holds a Review cannot reach it.
     */
    public String getBadgeUrl() {
        return badgeUrl;
    }

    /**
     * Returns the displayName field, not username, so this can differ from getUsername.
     */
    public String getName() {
        return displayName;
    }
}
