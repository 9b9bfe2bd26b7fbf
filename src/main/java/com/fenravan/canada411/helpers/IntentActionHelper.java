/*
 * Builds the Intents that move the user between the app's screens and out to other apps, and keeps
 * no state of its own. The get...Activity methods return an Intent aimed at one activity class,
 * carrying its arguments as extras under RequestManagerHelper's keys; the caller starts it, and
 * the receiving screen must read the same keys back. The map, phone, email and store methods start
 * the activity themselves. The map and email methods first ask the PackageManager whether any app
 * can take the Intent, so nothing is launched when none can.
 */
package com.fenravan.canada411.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.phone.AroundMeBusinessActivity;
import com.fenravan.canada411.phone.AroundMePersonActivity;
import com.fenravan.canada411.phone.BusinessResultsActivity;
import com.fenravan.canada411.phone.ElsewhereActivity;
import com.fenravan.canada411.phone.ElsewherePickerActivity;
import com.fenravan.canada411.phone.MainActivity;
import com.fenravan.canada411.phone.MerchantDetailsActivity;
import com.fenravan.canada411.phone.PersonDetailsActivity;
import com.fenravan.canada411.phone.PersonResultsActivity;
import com.fenravan.canada411.phone.ReverseActivity;
import com.fenravan.canada411.phone.ReverseResultsActivity;
import com.fenravan.canada411.phone.SearchActivity;
import com.fenravan.canada411.phone.WebViewActivity;
import com.fenravan.libraries.webservices.bo.MobiCode;
import com.fenravan.libraries.webservices.bo.c411.Person;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import java.util.ArrayList;
import java.util.List;

public class IntentActionHelper {

	/**
	 * searchType is stored under SEARCH_TYPE; RequestManagerHelper defines SEARCH_TYPE_BUSINESS
	 * (1) and SEARCH_TYPE_PERSON (2) as its values.
	 */
	public static Intent getSearchActivityIntent(Context context, int searchType) {
		Intent i = new Intent(context, SearchActivity.class);
		i.putExtra(RequestManagerHelper.SEARCH_TYPE, searchType);
		return i;
	}

	public static Intent getHomeActivityIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	public static Intent getElsewhereActivityIntent(Context context, int searchType) {
		Intent i = new Intent(context, ElsewhereActivity.class);
		i.putExtra(RequestManagerHelper.SEARCH_TYPE, searchType);
		return i;
	}

    /**
     * An implicit Intent named only by the platform's location-source settings action, so it opens
     * whatever system screen handles that action; the context argument is not read.
     */
    public static Intent getLocationSettingsActivity(Context context){
        return new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    }

	/**
	 * City must be Serializable or Parcelable for putExtra to accept it; it goes under the CITY
	 * key, as in the person variant below.
	 */
	public static Intent getAroundMeBusinessActivity(Context context, City city) {
		Intent i = new Intent(context, AroundMeBusinessActivity.class);
		i.putExtra(RequestManagerHelper.CITY, city);
		return i;
	}

	public static Intent getReverseActivity(Context context) {
		return new Intent(context, ReverseActivity.class);
	}

	public static Intent getAroundMePersonActivity(Context context, City city) {
		Intent i = new Intent(context, AroundMePersonActivity.class);
		i.putExtra(RequestManagerHelper.CITY, city);
		return i;
	}

	/**
	 * The business results screen is opened in one of two ways: with a MobiCode here, or with a
	 * suggested text value in the overload below. Each Intent carries only one of MOBICODE or
	 * SUGGESTED_VALUE, so the receiver can tell the two searches apart by which extra is present.
	 */
	public static Intent getBusinessResultsActivity(Context context, MobiCode mobiCode, City city, String currentLocation){
		Intent i = new Intent(context, BusinessResultsActivity.class);
		i.putExtra(RequestManagerHelper.MOBICODE, mobiCode);
		i.putExtra(RequestManagerHelper.CITY, city);
        i.putExtra(RequestManagerHelper.CURRENT_LOCATION, currentLocation);
		return i;
	}

	public static Intent getBusinessResultsActivity(Context context, String suggestedValue, City city, String currentLocation) {
		Intent i = new Intent(context, BusinessResultsActivity.class);
		i.putExtra(RequestManagerHelper.SUGGESTED_VALUE, suggestedValue);
		i.putExtra(RequestManagerHelper.CITY, city);
        i.putExtra(RequestManagerHelper.CURRENT_LOCATION, currentLocation);
		return i;
	}

	public static Intent getReverseResultsActivity(Context context, String reverseSearch) {
		Intent i = new Intent(context, ReverseResultsActivity.class);
		i.putExtra(RequestManagerHelper.REVERSE_SEARCH, reverseSearch);
		return i;
	}

	/**
	 * Three overloads differ only in the place extra: a Location under LOCATION, nothing, or a
	 * City under CITY. The search text and current location label are always included.
	 */
	public static Intent getPersonResultsActivity(Context context, String searchValue, Location location, String currentLocation) {
		Intent i = new Intent(context, PersonResultsActivity.class);
		i.putExtra(RequestManagerHelper.LOCATION, location);
		i.putExtra(RequestManagerHelper.PERSON_SEARCH_VALUE, searchValue);
        i.putExtra(RequestManagerHelper.CURRENT_LOCATION, currentLocation);
		return i;
	}

	public static Intent getPersonResultsActivity(Context context, String searchValue, String currentLocation) {
		Intent i = new Intent(context, PersonResultsActivity.class);
		i.putExtra(RequestManagerHelper.PERSON_SEARCH_VALUE, searchValue);
        i.putExtra(RequestManagerHelper.CURRENT_LOCATION, currentLocation);
		return i;
	}

	public static Intent getPersonResultsActivity(Context context, String searchValue, City city, String currentLocation) {
		Intent i = new Intent(context, PersonResultsActivity.class);
		i.putExtra(RequestManagerHelper.CITY, city);
		i.putExtra(RequestManagerHelper.PERSON_SEARCH_VALUE, searchValue);
        i.putExtra(RequestManagerHelper.CURRENT_LOCATION, currentLocation);
		return i;
	}

	public static Intent getElsewherePickerActivity(Context context) {
		return new Intent(context, ElsewherePickerActivity.class);
	}

	/**
	 * The list is copied into a new ArrayList because putParcelableArrayListExtra takes an
	 * ArrayList of Parcelable items. The whole page of merchants travels with the selected
	 * position, so the details screen can move between results. Unlike the person variant, it also
	 * carries the search id.
	 */
	public static Intent getMerchantDetailActivity(Context context, List<Merchant> merchants,
                                                   int position, String what, String where,
                                                   int totalNumberResult, String searchId) {
		Intent i = new Intent(context, MerchantDetailsActivity.class);
		i.putExtra(RequestManagerHelper.POSITION, position);
		i.putParcelableArrayListExtra(RequestManagerHelper.MERCHANTS, new ArrayList<>(merchants));
		i.putExtra(RequestManagerHelper.WHAT, what);
		i.putExtra(RequestManagerHelper.WHERE, where);
		i.putExtra(RequestManagerHelper.TOTAL_NUMBER_RESULT, totalNumberResult);
        i.putExtra(RequestManagerHelper.SEARCH_ID, searchId);

		return i;
	}

	/**
	 * Same layout as getMerchantDetailActivity but under the PERSONS key and without a search id.
	 */
	public static Intent getPersonDetailActivity(Context context, List<Person> persons, int position, String what, String where, int totalNumberResult){
		Intent i = new Intent(context, PersonDetailsActivity.class);
		i.putExtra(RequestManagerHelper.POSITION, position);
		i.putParcelableArrayListExtra(RequestManagerHelper.PERSONS, new ArrayList<>(persons));
		i.putExtra(RequestManagerHelper.WHAT, what);
		i.putExtra(RequestManagerHelper.WHERE, where);
		i.putExtra(RequestManagerHelper.TOTAL_NUMBER_RESULT, totalNumberResult);

		return i;
	}

	public static Intent getWebViewActivity(Context context, String url){
		Intent i = new Intent(context, WebViewActivity.class);
		i.putExtra(RequestManagerHelper.URL, url);
		return i;
	}

	/**
	 * Note the parameter order is longitude, latitude, but both URIs put latitude first. For
	 * example, longitude -79.38 and latitude 43.65 give
	 * "google.navigation:ll=43.65,-79.38&title=..." and, as a fallback,
	 * "geo:0,0?q=43.65,-79.38(address)".
	 */
	public static void getMapIntent(Context context, double longitude, double latitude, String address) {
		// Map point based on coordinates
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:ll=" + latitude + "," + longitude + "&title=" + address));

		// figure out if user has a navigation application
		if (i.resolveActivity(context.getPackageManager()) == null) {

			// Was not able to resolve app try geo
			i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + address + ")"));
		}

		// Checked again because the geo fallback may also have no handler; in that case the method
		// returns without starting anything or reporting it.
		if (i.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(i);
		}
	}

	/**
	 * A null or empty number does nothing. Otherwise surrounding whitespace is trimmed, and
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
	 */
	public static void getPhoneIntentCall(Context context, String phone){
		if(!TextUtils.isEmpty(phone)) {
			String uri = "tel:"+phone.trim();

			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		}
	}

    /**
     * The address is sent twice, in the mailto: URI and as the one-element EXTRA_EMAIL array, so
     * mail apps that read either one get it.
     */
    public static void getSendEmailIntentCall(Context context, String email){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // As in getMapIntent, nothing starts when no mail application can take it.
        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(emailIntent);
        }
    }

    /**
     * Opens the installed app by its package name when a launch Intent exists. Otherwise it opens
     * the app's store listing through a market: URI.
     */
    public static void redirectToYPApplication(Context context){
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.fenravan.find");
        if(intent == null){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.fenravan.find"));
        }
        context.startActivity(intent);
    }
}
