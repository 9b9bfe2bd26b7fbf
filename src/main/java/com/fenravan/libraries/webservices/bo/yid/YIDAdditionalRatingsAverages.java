/*
 * Pairs a rating category name with its average value as a plain data holder.
 */
package com.fenravan.libraries.webservices.bo.yid;

public class YIDAdditionalRatingsAverages {

    private String name;
    private double rating;
}
