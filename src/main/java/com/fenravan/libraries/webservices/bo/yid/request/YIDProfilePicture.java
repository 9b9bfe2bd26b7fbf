/*
 * Pairs a user id with a picture value for a profile picture request.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDProfilePicture {

    private String userId;
    private String picture;

    public YIDProfilePicture(String userId, String picture) {
        this.userId = userId;
        this.picture = picture;
    }
}
