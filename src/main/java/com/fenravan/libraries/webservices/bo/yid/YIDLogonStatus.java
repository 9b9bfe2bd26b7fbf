/*
 * Carries the result of a logon: a session token, a numeric status code and the logged-in user
 * account. Callers use isSessionValid to decide whether the token and account can be relied on.
 */
package com.fenravan.libraries.webservices.bo.yid;

public class YIDLogonStatus {

    private static final int LOGIN_STATUS_UNKNOWN = 0;
    private static final int LOGIN_STATUS_SUCCESS = 1;
    private static final int LOGIN_STATUS_INVALID_CREDENTIALS = 2;
    private static final int LOGIN_STATUS_LOCKED_OUT = 3;
    private static final int LOGIN_STATUS_BANNED = 4;
    private static final int LOGIN_STATUS_UNCONFIRMED_EMAIL = 5;
    private static final int LOGIN_STATUS_INCOMPLETE_REGISTRATION = 6;

    private String token;
    private int logonStatus;
    private YIDUserAccount user;

    public String getToken() {
        return token;
    }

    /**
     * Only code 1 (LOGIN_STATUS_SUCCESS) counts as a valid session; every other code, including 0
     * for unknown, gives false.
     */
    public boolean isSessionValid() {
        return logonStatus == LOGIN_STATUS_SUCCESS;
    }

    public YIDUserAccount getUserAccount() {
        return user;
    }
}
