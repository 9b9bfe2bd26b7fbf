/*
 * Pairs a rating category name with the integer score given for it.
 */
package com.fenravan.libraries.webservices.bo.yid;

public class YIDRating {

    private String ratingName;
    private int rating;
}
