/*
 * Retrofit interceptor that adds a Basic Authorization header to each request, made from the
 * username and password given at construction; it adds nothing else.
 */
package com.fenravan.libraries.webservices;

import android.util.Base64;

import retrofit.RequestInterceptor;

public class LocRequestInterceptor implements RequestInterceptor {

    private String mUsername;
    private String mPassword;

    public LocRequestInterceptor(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Authorization", encodeCredentialsForBasicAuthorization());

    }

    private String encodeCredentialsForBasicAuthorization() {

        final String userAndPassword = mUsername + ":" + mPassword;
        // NO_WRAP keeps the encoded value free of newlines; for example, "a:b" yields "Basic
        // YTpi".
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);

    }

}
