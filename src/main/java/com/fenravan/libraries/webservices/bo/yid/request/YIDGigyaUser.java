/*
 * Bundles a social-login user's id, email, signature with its timestamp, provider and language
 * into one request object. Fields are set only in the constructor and have no getters.
 */
package com.fenravan.libraries.webservices.bo.yid.request;

public class YIDGigyaUser {

    private String gigyaUserId;
    private String gigyaEmail;
    private String gigyaSignature;
    private String gigyaSignatureTimestamp;
    private String provider;
    private String languageId;

    public YIDGigyaUser(String gigyaUserId, String gigyaEmail, String gigyaSignature, String gigyaSignatureTimestamp, String provider, String languageId) {
        this.gigyaUserId = gigyaUserId;
        this.gigyaEmail = gigyaEmail;
        this.gigyaSignature = gigyaSignature;
        this.gigyaSignatureTimestamp = gigyaSignatureTimestamp;
        this.provider = provider;
        this.languageId = languageId;
    }
}
