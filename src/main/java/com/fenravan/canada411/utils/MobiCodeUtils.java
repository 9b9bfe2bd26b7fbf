/*
 * Builds the complete list of MobiCode entries from two fixed enum catalogues. Each enum constant
 * pairs a numeric id with a name string resource and a value string resource. getAllMobicodes
 * resolves those resources through a Context, sorts the IMPORTANT_TYPE entries with
 * MobiCode.idComparator and the OTHERS_TYPE entries with MobiCode.alphabeticComparator, and
 * returns the first group followed by the second. The enums keep no mutable state, so the method
 * can be called repeatedly with any Context.
 */
package com.fenravan.canada411.utils;

import android.content.Context;

import com.fenravan.canada411.R;
import com.fenravan.libraries.webservices.bo.MobiCode;

import java.util.ArrayList;
import java.util.Collections;

public class MobiCodeUtils {
	
	/**
	 * Catalogue that goes at the front of the combined list. Declaration order does not decide
	 * output order because getAllMobicodes re-sorts this group. Ids here cover 1 to 9 with no
	 * gaps, and some repeat OTHERS_TYPE ids: BANKS and BARS_AND_PUBS both use 2, and PHARMACIES
	 * and MOVIES both use 7. An id alone therefore does not identify an entry across the two
	 * groups.
	 */
	public enum IMPORTANT_TYPE {
		RESTAURANTS (1, R.string.mobicode_name_restaurants, R.string.mobicode_value_restaurants),		
		PIZZA (4, R.string.mobicode_name_pizza, R.string.mobicode_value_pizza),
		TAXIS (9, R.string.mobicode_name_taxis, R.string.mobicode_value_taxis),		
		HARDWARE (5, R.string.mobicode_name_hardware, R.string.mobicode_value_hardware),
		COFFEE (3, R.string.mobicode_name_coffee, R.string.mobicode_value_coffee),		
		BANKS (2, R.string.mobicode_name_banks, R.string.mobicode_value_banks),				
		BEAUTY_SALONS (6, R.string.mobicode_name_beauty_salons, R.string.mobicode_value_beauty_salons),
		HOTELS (8, R.string.mobicode_name_hotels, R.string.mobicode_value_hotels),
		PHARMACIES (7, R.string.mobicode_name_pharmacies, R.string.mobicode_value_pharmacies);
		
		/**
		 * id is passed to MobiCode as is. nameRes and valueRes are string resource ids, not text,
		 * and are only turned into strings against a Context in getAllMobicodes.
		 */
		private int id;
		private int nameRes;
		private int valueRes;
		
		IMPORTANT_TYPE(int id, int nameRes, int valueRes){
			this.id = id;
			this.nameRes = nameRes;
			this.valueRes = valueRes;
		}

		public int getNameRes() {
			return nameRes;
		}

		public int getValueRes() {
			return valueRes;
		}
		
		public int getId(){
			return this.id;
		}
	}

	/**
	 * Catalogue appended after the IMPORTANT_TYPE group. Ids are 2, 7, 10, 12 and 14 to 41. A new
	 * constant needs both of its string resources, since getAllMobicodes resolves name and value
	 * for every constant.
	 */
	public enum OTHERS_TYPE {
		CLINICS (12, R.string.mobicode_name_clinics, R.string.mobicode_value_clinics),		
		BARS_AND_PUBS (2, R.string.mobicode_name_bars_and_pub, R.string.mobicode_value_bars_and_pub),
		MOVIES (7, R.string.mobicode_name_movies, R.string.mobicode_value_movies),		
		GAS_STATIONS (10, R.string.mobicode_name_gas_stations, R.string.mobicode_value_gas_stations),
		ELECTRONICS (14, R.string.mobicode_name_electronics, R.string.mobicode_value_electronics),		
		TAKE_OUT_FOOD (15, R.string.mobicode_name_take_out_food, R.string.mobicode_value_take_out_food),				
		TOWING (16, R.string.mobicode_name_towing, R.string.mobicode_value_towing),
		GARAGES (17, R.string.mobicode_name_garages, R.string.mobicode_value_garages),
		SPAS (18, R.string.mobicode_name_spas, R.string.mobicode_value_spas),
		LIQUOR_STORES (19, R.string.mobicode_name_liquor_stores, R.string.mobicode_value_liquor_stores),
		FLORISTS(20, R.string.mobicode_name_florist, R.string.mobicode_value_florist),
		POST_OFFICE(21, R.string.mobicode_name_post_office, R.string.mobicode_value_post_office),
		SHOPPING(22, R.string.mobicode_name_shopping, R.string.mobicode_value_shopping),
		PARKING(23, R.string.mobicode_name_parking, R.string.mobicode_value_parking),
		TRAVEL(24, R.string.mobicode_name_travel, R.string.mobicode_value_travel),
		PIT_STOPS(25, R.string.mobicode_name_pit_stops, R.string.mobicode_value_pit_stops),
		AMUSEMENT(26, R.string.mobicode_name_amusement, R.string.mobicode_value_amusement),
		ATTRACTIONS(27, R.string.mobicode_name_attractions, R.string.mobicode_value_attractions),
		MALLS(28, R.string.mobicode_name_malls, R.string.mobicode_value_malls),
		DEPARTEMENT_STORES(29, R.string.mobicode_name_departement_stores, R.string.mobicode_value_departement_stores),
		GROCERIES(30, R.string.mobicode_name_groceries, R.string.mobicode_value_groceries),
		APPARELS(31, R.string.mobicode_name_apparel, R.string.mobicode_value_apparel),
		KIDS_AND_BABIES(32, R.string.mobicode_name_kid_and_babies, R.string.mobicode_value_kid_and_babies),
		SPORTING(33, R.string.mobicode_name_sporting, R.string.mobicode_value_sporting),
		PET_SUPPLIES(34, R.string.mobicode_name_pet_supplies, R.string.mobicode_value_pet_supplies),
		LOUNGES(35, R.string.mobicode_name_lounges, R.string.mobicode_value_lounges),
		FAST_FOOD(36, R.string.mobicode_name_fast_food, R.string.mobicode_value_fast_food),
		POPULAR(37, R.string.mobicode_name_popular, R.string.mobicode_value_popular),
		LEISURE(38, R.string.mobicode_name_leisure, R.string.mobicode_value_leisure),
		EN_ROUTE(39, R.string.mobicode_name_en_route, R.string.mobicode_value_en_route),
		CAR_WASH(40, R.string.mobicode_name_car_wash, R.string.mobicode_value_car_wash),
		DENTISTS(41, R.string.mobicode_name_dentists, R.string.mobicode_value_dentists);
		
		private int id;
		private int nameRes;
		private int valueRes;
		
		OTHERS_TYPE(int id, int nameRes, int valueRes){
			this.id = id;
			this.nameRes = nameRes;
			this.valueRes = valueRes;
		}

		public int getNameRes() {
			return nameRes;
		}

		public int getValueRes() {
			return valueRes;
		}
		
		public int getId(){
			return this.id;
		}
	}
	
	/**
	 * Resolves each constant's name and value with context.getString, so the text follows the
	 * resources of the given Context, for example its locale. A fresh list is built on each call
	 * and nothing is cached.
	 */
	public static ArrayList<MobiCode> getAllMobicodes(Context context) {
		
		ArrayList<MobiCode> list = new ArrayList<MobiCode>();
		ArrayList<MobiCode> importants = new ArrayList<MobiCode>();
		ArrayList<MobiCode> others = new ArrayList<MobiCode>();
		
		for (IMPORTANT_TYPE type : IMPORTANT_TYPE.values()){
			importants.add(new MobiCode(type.getId(), context.getString(type.getNameRes()), context.getString(type.getValueRes())));
		}
		
		for (OTHERS_TYPE type : OTHERS_TYPE.values()){
			others.add(new MobiCode(type.getId(), context.getString(type.getNameRes()), context.getString(type.getValueRes())));
		}
		
		// The two groups are sorted separately and then concatenated rather than sorted as one
		// list. As a result, every IMPORTANT_TYPE entry precedes every OTHERS_TYPE entry, whatever
		// the comparators decide.
		Collections.sort(importants, MobiCode.idComparator);
		Collections.sort(others, MobiCode.alphabeticComparator);
		
		list.addAll(importants);
		list.addAll(others);
		
		return list;
	}
}
