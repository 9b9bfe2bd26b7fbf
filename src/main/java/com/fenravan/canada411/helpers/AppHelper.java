/*
 * Static helpers used across the app. They toggle a progress view, hide the keyboard on touches,
 * check location providers and whether a package is installed, and format coordinates and
 * addresses. Others read the app version, pick a Canadian locale and check phone number length.
 * None keep state; the location check reads the system service through the application singleton.
 */
package com.fenravan.canada411.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenravan.canada411.Canada411Application;
import com.fenravan.canada411.bo.City;
import com.fenravan.libraries.webservices.bo.ypapi.AutoSuggestList;
import com.fenravan.libraries.webservices.bo.ypapi.data.Address;
import com.fenravan.libraries.webservices.bo.ypapi.data.SuggestedValue;

import java.util.ArrayList;
import java.util.Locale;

public class AppHelper {
	
	/**
	 * On API 13 and up, with a non-null context, both views cross-fade; otherwise visibility is
	 * switched at once.
	 */
	public static void showProgress(Context context, final boolean show, final View mainView, final View progressBar){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && context != null) {
			// Despite the variable name, this reads the platform's medium animation time.
			int shortAnimTime = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);

			mainView.setVisibility(show ? View.GONE : View.VISIBLE);
			// setListener replaces any earlier listener, so a new call takes over the
			// end-of-animation visibility from an unfinished one.
			mainView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mainView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});

			progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
			progressBar.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		} else {
			progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
			mainView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Check if YP application exists on the device
	 */
	public static boolean doesYPAppExist(Context context) {
		PackageManager pm = context.getPackageManager();
		// Installed here means the package has a launch intent.
		boolean ypAppInstalled = pm.getLaunchIntentForPackage("com.fenravan.find") != null;
		return ypAppInstalled;
	}
	
	/**
	 * Check if GPS is enabled
	 */
	public static boolean isGpsEnabled() {
		LocationManager service = (LocationManager) Canada411Application.getInstance().getSystemService(Context.LOCATION_SERVICE);
		// Returns true if either GPS or the network provider is on, and false if the location
		// service is unavailable.
		return service != null && (service.isProviderEnabled(LocationManager.GPS_PROVIDER) || service.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * Hiding keyboard form screen
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when some view has focus and a window token; otherwise it does
		// nothing.
		if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Assigning each view in the layout that is not instance of Edit Text an
	 * onTouch listener which hides a virtual keyboard on touch
	 */
	public static void setupUI(final Activity activity, View view) {
		// Set up touch listener for non-text view to hide keyboard.
		if (!(view instanceof EditText)) {
			// This replaces any touch listener already on the view.
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(activity);
					// Returning false leaves the touch unconsumed, so clicks and scrolling still
					// reach the view.
					return false;
				}
			});
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				// Recurses through the whole tree, so nested EditTexts keep the keyboard open
				// while everything around them hides it.
				setupUI(activity, innerView);
			}
		}
	}

	public static String locationString(City location) {
		// Longitude comes before latitude after the "cZ" prefix, so longitude -79.38 and latitude
		// 43.65 give "cZ-79.38,43.65"; a null location gives null.
		return location != null ? "cZ" + location.longitude + "," + location.latitude : null;
	}
	
	public static String locationString(Location location) {
		return location != null ? "cZ" + location.getLongitude() + "," + location.getLatitude() : null;
	}

	/**
	 * Creates an array list of city objects from Autosuggest response
	 * YPAPI
	 */
	public static ArrayList<City> convertSuggestListToCitiesList(AutoSuggestList autoSuggestList) {
		// A null list, or one with no suggestions, gives an empty list rather than null.
		ArrayList<City> cities = new ArrayList<City>();
		if (autoSuggestList != null && autoSuggestList.getSuggestedValues() != null) {
			for (SuggestedValue suggestion : autoSuggestList.getSuggestedValues()) {
				City nextCity = new City();
				nextCity.city = suggestion.getValue();
				nextCity.latitude = suggestion.getLatitude();
				nextCity.longitude = suggestion.getLongitude();
				cities.add(nextCity);
			}
		}
		return cities;
	}

	/**
	 * Joins street and city with ", ", skipping empty parts; a null address gives "".
	 */
	public static String getAdress(Address adress) {
		String fullAdress = "";
		if (adress != null) {
			if (!TextUtils.isEmpty(adress.getStreet())) fullAdress += adress.getStreet();
			if (!TextUtils.isEmpty(adress.getCity())) {
				if (fullAdress.length() > 0) {
					fullAdress += ", " + adress.getCity();
				} else {
					fullAdress += adress.getCity();
				}
			}
		}
		return fullAdress;
	}
	
	/**
	 * Puts the city on its own line, then adds province and postal code with ", ", e.g. "1 Main
	 * St\nToronto, ON, M5V 1A1".
	 */
	public static String getFullAdress(Address adress) {
		String fullAdress = "";
		if (adress != null) {
			if (!TextUtils.isEmpty(adress.getStreet())) fullAdress += adress.getStreet();
			if (!TextUtils.isEmpty(adress.getCity())) {
				if (fullAdress.length() > 0) {
					fullAdress += "\n" + adress.getCity();
				} else {
					fullAdress += adress.getCity();
				}
			}
			if (!TextUtils.isEmpty(adress.getProv())) {
				if (fullAdress.length() > 0) {
					fullAdress += ", " + adress.getProv();
				} else {
					fullAdress += adress.getProv();
				}
			}
			if (!TextUtils.isEmpty(adress.getPcode())) {
				if (fullAdress.length() > 0) {
					fullAdress += ", " + adress.getPcode();
				} else {
					fullAdress += adress.getPcode();
				}
			}
		}
		return fullAdress;
	}
	
	/**
	 * Same layout as the Address overload, built from separate strings.
	 */
	public static String getFullAdress(String street, String city, String province, String postCode) {
		String fullAdress = "";
		if (!TextUtils.isEmpty(street)) fullAdress += street;
		if (!TextUtils.isEmpty(city)) {
			if (fullAdress.length() > 0) {
				fullAdress += "\n" + city;
			} else {
				fullAdress += city;
			}
		}
		if (!TextUtils.isEmpty(province)) {
			if (fullAdress.length() > 0) {
				fullAdress += ", " + province;
			} else {
				fullAdress += province;
			}
		}
		if (!TextUtils.isEmpty(postCode)) {
			if (fullAdress.length() > 0) {
				fullAdress += ", " + postCode;
			} else {
				fullAdress += postCode;
			}
		}
		return fullAdress;
	}

	public static String getFullAdress(String street, String city) {
		String fullAdress = "";
		// A null street returns "" even when a city is given; an empty street still lets the city
		// through.
		if (street != null) {
			if (!TextUtils.isEmpty(street)) fullAdress += street;
			if (!TextUtils.isEmpty(city)) {
				if (fullAdress.length() > 0) {
					fullAdress += ", " + city;
				} else {
					fullAdress += city;
				}
			}
		}
		return fullAdress;
	}

	public static String getAppVersion(Context context) {
		PackageManager packageManager = context.getPackageManager();
		
		String version;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, "Unknown" is returned instead of an
			// exception.
			version = "Unknown";
			e.printStackTrace();
		}
		
		return version;
	}
	
	public static Locale getLocale() {		
		// Only a French default language maps to CANADA_FRENCH; every other language gets CANADA.
		return (Locale.getDefault().getLanguage().equals("fr")) ? 
				Locale.CANADA_FRENCH : Locale.CANADA;
	}
	
	/**
	 * Returns whether the number is long enough. It needs 10 characters, 11
	 * when it starts with 1, and 12 when it starts with +1. "(416) 555-0199" strips to 10 and
	 * passes. The number must not be null.
	 */
	public static boolean isNumberLongEnough(String number){
		String stripNumber = PhoneNumberUtils.stripSeparators(number.trim());
		int maxLength = 10;
		
		if (!TextUtils.isEmpty(stripNumber)) {
			// '+' is not '1', so "+44…" keeps the 10 minimum, and only a leading "+1" raises it to
			// 12.
			if(stripNumber.charAt(0) == '1' ) maxLength = 11;
			if( stripNumber.length()>=2 && stripNumber.charAt(0) == '+' && stripNumber.charAt(1) == '1' ) maxLength = 12;
		}

		// An all-whitespace input strips to length 0 and fails the test.
		if (stripNumber.length() < maxLength){
			return false;
		}
		
		return true;
	}
}
