package com.fenravan.libraries.webservices.bo.common;

/**
 * A simplified user
 */
public class FacebookGraphUser {
    /**
     * The only field kept; any other user attributes are not mapped.
     */
    private String id;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

}
