/*
 * Read-only view of a review: creation date, title, content, author username, and an overall
 * rating as a float plus a rating image URL.
 */
package com.fenravan.libraries.webservices.bo;

import java.util.Date;

public interface Review {

    public Date getCreationDate();

    public String getTitle();

    public String getContent();

    public String getUsername();

    public String getOverallRatingImageUrl();

    public float getOverallRating();

}
