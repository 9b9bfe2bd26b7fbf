package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.ypapi.AutoSuggestList;
import com.fenravan.libraries.webservices.bo.ypapi.MerchantDetails;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Overloads with the same name pick different endpoints or parameters by signature. The lat/lon
 * versions search by position, the "where" versions by location name.
 * getMerchantListWithPlacements goes to proximitySearch or keywordSearch accordingly.
 * trackMerchantEvent passes its path unencoded, so it may carry slashes and a query string.
 */
public interface YPApiRestService {
	
	/*
	 * Click counter
	 */
	@GET("/logapi/{id}/busname/")
	public void busname(@Path("id") String streamMarker, Callback<Void> cb);
	
	/**
	 * Logs an email click for the given stream marker. The Void callback only reports success or
	 * failure.
	 */
	@GET("/logapi/{id}/email/")
	public void email(@Path("id") String streamMarker, Callback<Void> cb);
	
	/**
	 * Logs a website click for the given stream marker.
	 */
	@GET("/logapi/{id}/website/")
	public void website(@Path("id") String streamMarker, Callback<Void> cb);

	/**
	 * Logs the first directions step for the given stream marker.
	 */
	@GET("/logapi/{id}/directions-step1/")
	public void callDirectionsStep1(@Path("id") String streamMarker, Callback<Void> cb);
	
	/**
	 * The two call steps are separate endpoints. Each must be sent by the caller at its own point.
	 */
	@GET("/logapi/{id}/freecallmp-step1/")
	public void callStep1(@Path("id") String streamMarker, Callback<Void> cb);
	
	/**
	 * Second call step, logged independently of step one.
	 */
	@GET("/logapi/{id}/freecallmp-step2/")
	public void callStep2(@Path("id") String streamMarker, Callback<Void> cb);
	
	/*
	 * Get a list of cities for an autocomplete search
	 */
	@GET("/tools/autosuggest?fld=WHERE&location=1")
	public void getCitiesAutoSuggest(
			@Query("t") String text, 
			@Query("lat") double latitude, 
			@Query("lon") double longitude,
			Callback<AutoSuggestList> cb);
	
	/*
	 * Get a list of cities for an autocomplete search
	 */
	@GET("/tools/autosuggest?fld=WHERE&location=1")
	public void getCitiesAutoSuggest(
			@Query("t") String text, 
			Callback<AutoSuggestList> cb);
	
	/*
	 * Get a list business names for an autocomplete search
	 */
	@GET("/tools/autosuggest?fld=WHAT")
	public void getBusinessAutoSuggest(
			@Query("t") String text, 
			Callback<AutoSuggestList> cb);
	
	/*
	 * Track merchant event
	 */
	@GET("/{path}")
	public void trackMerchantEvent(
			@Path(value = "path", encode = false) String path,
			Callback<Void> cb);

	/*
	* Search merchants with placements
	*/
	@GET("/v5/proximitySearch?msp=true")
	public void getMerchantListWithPlacements(
			@Query("what") String merchantNameOrSearchTerm,
			@Query("lat") double latitude, 
			@Query("lon") double longitude, 
			@Query("pg") int page,
			@Query("pgLen") int pageSize, 
			Callback<YPApiListResultsPage> cb);
	
	/*
	 * Search merchants using location name and search term
	 */
	@GET("/v5/keywordSearch?msp=true")
	public void getMerchantListWithPlacements(
			@Query("what") String merchantName, 
			@Query("where") String location,
			@Query("pg") int page, 
			@Query("pgLen") int pageSize, 
			Callback<YPApiListResultsPage> cb);
	
	/*
	 * Get merchant details for a specific merchant
	 */
	@GET("/v5/merchant/{id}") 
	public void getMerchantDetails(
			@Path("id") String merchantID, 
			@Query("searchid") String searchID, 
			Callback<MerchantDetails> cb);
	
	/*
	 * Get car dealer list for a specific car brand
	 */
	@GET("/v5/dealerSearch")
	public void listDealer(
			@Query("pid") String brand, 
			@Query("lat") double latitude,
			@Query("lon") double longitude,
			@Query("pg") int page,
			@Query("pgLen") int pageSize,
			Callback<YPApiListResultsPage> cb);
	
	/*
	 * Get car dealer list for a specific car brand
	 */
	@GET("/v5/dealerSearch")
	public void listDealer(
			@Query("pid") String brand, 
			@Query("where") String location,
			@Query("pg") int page,
			@Query("pgLen") int pageSize,
			Callback<YPApiListResultsPage> cb);
	
	/*
	 * Get merchant list for reverse search with the given phone number
	 */
	@GET("/v5/reverseSearch")
	public void getMerchantListByPhoneNumber(
			@Query("pn") String phoneNumber, 
			@Query("pg") int page,
			@Query("pgLen") int pageSize,
			Callback<YPApiListResultsPage> cb);
}
