/*
 * Retrofit interceptor that adds a Basic Authorization header built from the login and password to
 * every request, plus a lang query parameter from Utils.getLangCode and fmt=JSON.
 */
package com.fenravan.libraries.webservices;

import android.util.Base64;

import retrofit.RequestInterceptor;

public class C411RequestInterceptor implements RequestInterceptor {

    private String mUsername;
    private String mPassword;

    public C411RequestInterceptor(String login, String password) {
        mUsername = login;
        mPassword = password;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Authorization", encodeCredentialsForBasicAuthorization());

        request.addQueryParam("lang", Utils.getLangCode());
        request.addQueryParam("fmt", "JSON");
    }

    private String encodeCredentialsForBasicAuthorization() {

        final String userAndPassword = mUsername + ":" + mPassword;
        // NO_WRAP keeps the Base64 text on one line so the header has no newline; for example
        // "a:b" becomes "Basic YTpi". getBytes uses the platform default charset.
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);

    }

}
