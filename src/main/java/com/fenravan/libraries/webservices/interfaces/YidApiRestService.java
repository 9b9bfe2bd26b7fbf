package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.yid.YIDLogonStatus;
import com.fenravan.libraries.webservices.bo.yid.YIDReviewsList;
import com.fenravan.libraries.webservices.bo.yid.YIDUserProfile;
import com.fenravan.libraries.webservices.bo.yid.request.YIDEmailSignup;
import com.fenravan.libraries.webservices.bo.yid.request.YIDGigyaUser;
import com.fenravan.libraries.webservices.bo.yid.request.YIDPostUserReview;
import com.fenravan.libraries.webservices.bo.yid.request.YIDProfilePicture;
import com.fenravan.libraries.webservices.bo.yid.request.YIDReviewsRequest;
import com.fenravan.libraries.webservices.bo.yid.request.YIDSessionToken;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Every call here is a POST whose argument object is written as the request body by the configured
 * converter. This includes the session token for getUserProfile, which travels in the body rather
 * than a header. Calls with a Void callback only report success or failure.
 */
public interface YidApiRestService {
	
	
	/*
	 * Logon using gigya
	 */
	@POST("/authentication/logonnative")
	public void logOnNative(@Body YIDGigyaUser user, Callback<YIDLogonStatus> cb);

	/*
	 * Get details of a YID profile using a session token
	 */
	@POST("/userprofile/getprofile")
	public void getUserProfile(@Body YIDSessionToken sessionToken, Callback<YIDUserProfile> user);
	
	/*
	 * Subscribe an email address to the newsletters
	 */
	@POST("/newsletters/subscribeemail")
	public void submitEmailIntercept(@Body YIDEmailSignup signupData, Callback<Void> callback);

	/*
	 * Upload a profile picture for the given YID user.
	 */
	@POST("/userprofile/uploadprofilepicture")
	public void uploadProfilePicture(@Body YIDProfilePicture photoData, Callback<Void> cb);
	
	/*
	 * Post a new user review
	 */
	@POST("/reviews/postreview")
	public void postReview(@Body YIDPostUserReview review, Callback<Void> cb);
	
	/*
	 * Get user reviews for a specified yp id
	 */
	@POST("/reviews/findreviews")
	public void getReviews(@Body YIDReviewsRequest reviewsRequest, Callback<YIDReviewsList> cb);
}
