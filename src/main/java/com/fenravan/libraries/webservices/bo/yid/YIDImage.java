/*
 * Describes one review image by id, caption and two URLs, exposing only the thumbnail URL.
 */
package com.fenravan.libraries.webservices.bo.yid;

public class YIDImage {

    private int id;
    private String caption;
    private String photoUrl;
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
