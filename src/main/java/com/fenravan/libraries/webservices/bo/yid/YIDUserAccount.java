/*
 * Holds a user's account details as returned after a logon, exposing only the id, the user name
 * and a check for a Facebook login.
 */
package com.fenravan.libraries.webservices.bo.yid;

import java.util.Date;
import java.util.List;

public class YIDUserAccount {

    private String id;
    private String userName;
    private String email;
    private String postalCode;
    private String languageId;
    private int status;
    private String location;
    private String avatarUri;
    private Date modificationDate;
    private List<String> socialAuthenticators;

    /**
     * Matches the exact, case-sensitive string FACEBOOK in socialAuthenticators; a null list
     * throws NullPointerException.
     */
    @Deprecated
    public boolean isFacebookSession() {
        return socialAuthenticators.contains("FACEBOOK");
    }

    /**
     * Returns the id field under a user-id name.
     */
    public String getUserId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }
}
