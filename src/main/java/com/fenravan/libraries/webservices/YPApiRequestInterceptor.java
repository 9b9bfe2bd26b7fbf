/*
 * Retrofit interceptor that adds a Basic Authorization header from the login and password, plus
 * lang and fmt=JSON query parameters. Once setSessionId has stored a non-empty id, a sessionid
 * parameter is also added to each request.
 */
package com.fenravan.libraries.webservices;

import android.util.Base64;

import com.fenravan.android.helper.StringUtils;

import retrofit.RequestInterceptor;

public class YPApiRequestInterceptor implements RequestInterceptor {

    private String username;
    private String password;
    private String sessionId;

    public YPApiRequestInterceptor(String login, String password) {
        this.username = login;
        this.password = password;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Authorization", encodeCredentialsForBasicAuthorization());

        request.addQueryParam("lang", Utils.getLangCode());
        request.addQueryParam("fmt", "JSON");

        // The field is read once into a local, so the check and the added parameter use the same
        // value.
        String sessionId = this.sessionId;
        if (StringUtils.hasContent(sessionId)) {
            request.addQueryParam("sessionid", sessionId);
        }
    }

    private String encodeCredentialsForBasicAuthorization() {

        final String userAndPassword = username + ":" + this.password;
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);

    }

    /**
     * Stores the id only while none is set; once a non-empty id is stored, later calls leave it
     * unchanged.
     */
    public void setSessionId(String aSessionId) {
        if (StringUtils.isEmpty(this.sessionId)) {
            this.sessionId = aSessionId;
        }
    }
}
