/*
 * Declares the deals REST endpoints as a Retrofit interface. Each method builds a GET request from
 * its path and query arguments and returns nothing itself; the decoded body goes asynchronously to
 * the Callback passed last. Home and location searches wrap their results in ResultList, a single
 * deal comes back in ResultWrapper, and merchant deals arrive as a bare List.
 */
package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.dcr.DCRDeal;
import com.fenravan.libraries.webservices.bo.dcr.DealMerchant;
import com.fenravan.libraries.webservices.bo.dcr.ResultList;
import com.fenravan.libraries.webservices.bo.dcr.ResultWrapper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The fixed show and has_merchant filters are written into each URL, and list parameters such as
 * tags_list[] and categories_list[] repeat once per element. The two getHomeDeals overloads differ
 * only in paging: the shorter one pins page=1 in the URL, and the longer one sends page as a query
 * value. The STN search puts the coordinates in the path rather than the query.
 */
public interface DCRApiRestService {
	
	/*
	 * Get the list of deals for an STN user
	 */
	@GET("/search/geo/{latitude}/{longitude}?show=deal&has_merchant=true")
	public void getSTNHomeDeals(
			@Path("latitude") double latitude, 
			@Path("longitude") double longitude, 
			@Query("page") int page, 
			@Query("count") int count, 
			@Query("lang") String lang, 
			@Query("radius") int radius, 
			@Query("tags_list[]") List<String> tagsList,
			@Query("categories_list[]") List<String> categoriesList,
			Callback<ResultList<DealMerchant>> cb);	

	/*
	 * Get the list of deals for a location
	 */

	@GET("/search/popular?show=deal&has_merchant=true&page=1")
	public void getHomeDeals(
			@Query("latitude") double latitude,
			@Query("longitude") double longitude,
			@Query("count") int count,
			@Query("lang") String lang,
			@Query("categories_list[]") List<String> categories,
			Callback<ResultList<DCRDeal>> cb);

	/*
	 * Get the list of deals for a specific page
	 */
	@GET("/search/popular?show=deal&has_merchant=true")
	public void getHomeDeals(
			@Query("latitude") double latitude,
			@Query("longitude") double longitude,
			@Query("page") int page,
			@Query("count") int count,
			@Query("lang") String lang,
			@Query("categories_list[]") List<String> categories, 
			Callback<ResultList<DCRDeal>> cb);

	/*
	 * Get the list of deals for a specific merchant
	 */ 
	@GET("/search/merchant/{merchantId}?show=deal_coupon")
	public void getMerchantDeals(
			@Path("merchantId") String merchantId,
			@Query("page") int page,
			@Query("count") int count,
			@Query("lang") String lang,
			Callback<List<DCRDeal>> cb);

	/*
	 * Get details by deal ID
	 */
	@GET("/deal/{dealId}")
	public void getDealById(
			@Path("dealId") String dealId,
			Callback<ResultWrapper<DCRDeal>> cb);
}
