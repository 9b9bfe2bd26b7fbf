/*
 * Looks up a Facebook Graph user through a Retrofit service built once against graph.facebook.com
 * and kept in a static field. The last path segment of the given URL is sent as the user name, and
 * the caller's handler is wrapped for Retrofit.
 */
package com.fenravan.libraries.webservices.service;

import com.fenravan.libraries.webservices.bo.common.FacebookGraphUser;
import com.fenravan.libraries.webservices.helper.ResponseHandler;
import com.fenravan.libraries.webservices.helper.RetrofitResponseHandler;
import com.fenravan.libraries.webservices.interfaces.FacebookLauncherRestService;

import retrofit.RestAdapter;

public class FacebookApi {

    private static FacebookLauncherRestService service;

    private static FacebookLauncherRestService getFacebookApiRestService() {
        // Built on the first call; every later call reuses the same instance.
        if (service == null) {
            String baseUrl = "https://graph.facebook.com";

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(baseUrl).build();
            service = restAdapter.create(FacebookLauncherRestService.class);
        }
        return service;
    }

    public static void getFacebookOpenGraphUser(String urlToOpen, ResponseHandler<FacebookGraphUser> userResponseHandler) {
        FacebookApi.getFacebookApiRestService().getOpengraphUser(getUsernameFromUrl(urlToOpen),
                                                                 new RetrofitResponseHandler<FacebookGraphUser>(userResponseHandler));

    }

    private static String getUsernameFromUrl(String urlToOpen) {
        String[] split = urlToOpen.split("/");
        String usernameFromUrl = "";
        if (split != null) {
            usernameFromUrl = split[split.length - 1];
        }
        return usernameFromUrl;
    }

}
