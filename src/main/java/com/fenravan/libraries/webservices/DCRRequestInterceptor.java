/*
 * Retrofit interceptor that adds only a Basic Authorization header to each request, built from the
 * username and password given to the constructor, with no query parameters.
 */
package com.fenravan.libraries.webservices;

import android.util.Base64;

import retrofit.RequestInterceptor;

public class DCRRequestInterceptor implements RequestInterceptor {

    private String mUsername;
    private String mPassword;

    public DCRRequestInterceptor(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Authorization", encodeCredentialsForBasicAuthorization());
    }

    private String encodeCredentialsForBasicAuthorization() {

        String userAndPassword = mUsername + ":" + mPassword;
        // Joins the two values with a colon and Base64-encodes them without line breaks; "a:b"
        // gives "Basic YTpi".
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);
    }

}
