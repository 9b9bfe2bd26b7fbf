/*
 * Declares location-based content endpoints as a Retrofit interface, covering partner reviews,
 * merchant partner summaries, food trucks, gas stations and product listings. Each method issues a
 * GET whose fixed query parts are written into the URL and whose arguments are added as path or
 * query values. Each returns immediately, and most pass the decoded response to a trailing
 * Callback.
 */
package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.loc.foodtrucks.FoodTruckList;
import com.fenravan.libraries.webservices.bo.loc.gas.GasPriceListResultsPage;
import com.fenravan.libraries.webservices.bo.loc.partners_full.FoursquareReviewsList;
import com.fenravan.libraries.webservices.bo.loc.partners_full.TripAdvisorReviewsList;
import com.fenravan.libraries.webservices.bo.loc.partners_summary.MerchantPartners;
import com.fenravan.libraries.webservices.bo.loc.shoptoit.STIProductDetails;
import com.fenravan.libraries.webservices.bo.loc.shoptoit.STIProductsList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Paged methods use page and page_len, and coordinates are sent as lat and lon doubles. The two
 * review methods share one path and differ only in their fixed partner value. The gas station
 * search always carries distance=40 along with the given product, position and paging. Product
 * listings are keyed by a yp_id entry identifier, while product details take a product identifier
 * plus position and language.
 */
public interface LocApiRestService {
	
	/*
	 * Foursquare reviews
	 */
	@GET("/merchant/{merchantId}/reviews?partner=foursquare&mobile=1")
	public void getFoursquareReviews(
			@Path("merchantId") String merchantId,
			@Query("page") int page,
			@Query("page_len") int pageLength,
			@Query("lang") String lang,
			Callback<FoursquareReviewsList> cb);
	
	/*
	 * Tripadvisor reviews
	 */
	@GET("/merchant/{merchantId}/reviews?partner=trip_advisor&mobile=1")
	public void getTripAdvisorReviews(
			@Path("merchantId") String merchantId,
			@Query("page") int page,
			@Query("page_len") int pageLength,
			@Query("lang") String lang,
			Callback<TripAdvisorReviewsList> cb);
	
	/*
	 * Partners summary
	 */
	@GET("/merchant/{merchantId}?mobile=1")
	public void getMerchantPartners(
			@Path("merchantId") String merchantId,
			@Query("lang") String lang,
			@Query("cb") Callback<MerchantPartners> cb);
	
	/*
	 * Get food trucks list by position.
	 */
	@GET("/streetfood/trucks")
	public void getFoodTrucksList(
			@Query("page") int page,
			@Query("page_len") int pageLength,
			@Query("lat") double latitude, 
			@Query("lon") double longitude, 
			Callback<FoodTruckList> cb);

	/*
	 * Get gas stations list by position.
	 */
	@GET("/gas/stations?distance=40")
	public void getGasStationsList(
			@Query("product") String product,
			@Query("page") int page,
			@Query("page_len") int pageLength,
			@Query("lat") double latitude, 
			@Query("lon") double longitude, 
			Callback<GasPriceListResultsPage> getAdGasPriceList);
	
	/*
	 * Get a list of Shop to it products
	 */
	@GET("/shoptoit/getProducts")
	public void getShopToItProductList(
			@Query("yp_id") String entryId, 
			@Query("page") int page,
			@Query("page_len") int pageLength, 
			@Query("lang") String lang, 
			Callback<STIProductsList> cb);
	
	/*
	 * Get shop to it product details
	 */
	@GET("/shoptoit/getProductDetails")
	public void getShopToItProductDetails(
			@Query("product_id") String productId,
			@Query("lang") String lang, 
			@Query("lat") double lat, 
			@Query("lon") double lon, 
			Callback<STIProductDetails> cb);
}
