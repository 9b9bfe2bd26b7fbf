/*
 * Wraps a single session token in its own object.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDSessionToken {

    private String sessionToken;

    public YIDSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
