package com.fenravan.libraries.webservices.interfaces;

import com.fenravan.libraries.webservices.bo.c411.C411ApiResults;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * stype is fixed in each URL. Reverse phone search and the name/location search share stype=si. pg
 * and pgLen select the page and page size. getPerson puts both phone and id into the path.
 */
public interface C411ApiRestService {
	/*
	 * Search by person
	 */
	@GET("/search?stype=pr")
	public void listPerson(@Query("what") String what, @Query("lat") double latitude, @Query("lon") double longitude, @Query("pg") int page, @Query("pgLen") int pageSize, Callback<C411ApiResults> cb);
	
	/*
	 * Search person by phone number
	 */
	@GET("/search?stype=si")
	public void listPersonReverse(@Query("what") String phoneNumber, @Query("pg") int page, @Query("pgLen") int pageSize, Callback<C411ApiResults> cb);
	
	/*
	 * Search people by name or search term and
	 * location.
	 */
	@GET("/search?stype=si")
	public void listPerson(@Query("what") String what, @Query("where") String location, @Query("pg") int page, @Query("pgLen") int pageSize, Callback<C411ApiResults> getListSearchPerson);
	
	/*
	 * Get person details for a specific person by
	 * id and phone number.
	 */
	@GET("/res/{phoneNumber}/0/{personId}.html")
	public void getPerson(@Path("phoneNumber") String phone, @Path("personId") String personId, Callback<C411ApiResults> getResult);
}
