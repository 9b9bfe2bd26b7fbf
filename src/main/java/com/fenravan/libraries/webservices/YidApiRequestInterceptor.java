/*
 * Retrofit interceptor that sends "login:secret" as the Authorization header exactly as given,
 * with no scheme prefix or encoding; the value is fixed at construction.
 */
package com.fenravan.libraries.webservices;

import retrofit.RequestInterceptor;

public class YidApiRequestInterceptor implements RequestInterceptor {

    private final String authorizationValue;

    public YidApiRequestInterceptor(String login, String secret) {
        this.authorizationValue = login + ":" + secret;
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("Authorization", authorizationValue);

    }
}
