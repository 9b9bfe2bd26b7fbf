/*
 * Turns a purchase cost from a query string into another currency, as text with two decimal
 * places, or returns null when it cannot. getConvertedCost parses the query and stores the two
 * currency codes and the rate key in static fields. calculateConvertedCost and the cache helpers
 * then read those fields, so they are valid only within that call. A rate is read from a
 * SharedPreferences cache that expires four hours after its first entry; otherwise it is fetched
 * from the server and cached.
 */
package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class JalrolioCurrency
{
  private static final String TAG = "Jalrolio SDK / Currency";
  private static final String PREF_EXCHANGE_RATES = "exchange_rates";
  private static final String DATE_KEY = "date";
  /**
   * 4 h × 60 min × 60 s × 1000 ms = 14400000 ms, the age after which the whole rate cache is
   * cleared.
   */
  private static final long FOUR_HOURS = 14400000L;
  /**
   * These four fields are overwritten on every getConvertedCost call and read by the private
   * helpers, so concurrent calls can see each other's values.
   */
  private static Context ctx;
  private static String localCurrency;
  private static String convertedCurrency;
  private static String currentRateKey;

  /**
   * Returns null when the cost or either code is missing, when either code is "0", or when no rate
   * can be found. Returns the local cost unchanged when both codes are equal.
   */
  protected static String getConvertedCost(Context context, String query)
  {
    String localCost = null;
    String cost = null;
    localCurrency = null;
    convertedCurrency = null;
    ctx = context;
    String[] pairs = query.split("&");

    for (String pair : pairs) {
      // The value is the text after the last '=': for "x=y=5" it is "5". With no '=', indx is -1
      // and the whole pair is taken.
      int indx = pair.lastIndexOf("=");
      // Keys are matched with contains, so a pair matches if the key text appears anywhere in it,
      // including inside the value.
      if (pair.contains("pv.cu.m_3")) 
      {
        localCost = pair.substring(indx + 1);
      } else if (pair.contains("pv.cu.d_4")) 
      {
        localCurrency = pair.substring(indx + 1);
      } else if (pair.contains("pv.cu.d_5")) 
      {
        convertedCurrency = pair.substring(indx + 1);
      } 

      // This is checked after every pair, so the loop stops as soon as all three values have been
      // seen and ignores any later pairs.
      if ((localCost != null) && (localCurrency != null) && (convertedCurrency != null)) {
        if ((localCurrency.equals("0")) || (convertedCurrency.equals("0"))) {
          break;
        }
        if (localCurrency.equals(convertedCurrency)) {
          cost = localCost;
          break;
        }

        // For example "USD-EUR"; this is the SharedPreferences key under which that pair's rate is
        // cached.
        currentRateKey = (localCurrency + "-" + convertedCurrency);
        cost = calculateConvertedCost(localCost);
        break;
      }
    }
    return cost;
  }

  /**
   * The cached rate is tried first. On a miss the server is asked, and only a non-null server rate
   * is cached. Example: rate "0.9" and cost "10" give 9.0, formatted as "9.00".
   */
  private static String calculateConvertedCost(String localCost) {
    double converted = 0.0D;
    String rate = null;
    if ((rate = getExchangeRateFromMemory()) == null) {
      if ((rate = JalrolioServerUtilities.getExchangeRate(localCurrency, convertedCurrency)) == null) {
        return null;
      }
      saveExchangeRateToMemory(rate);
    }
    // Double.parseDouble throws NumberFormatException if the rate or the cost is not numeric.
    converted = Double.parseDouble(rate) * Double.parseDouble(localCost);
    // Rounds to cents: 8.3325 → 833.25 → round 833 → 8.33.
    converted = Math.round(100.0D * converted) / 100.0D;

    // The US symbols force a '.' separator. "###.00" gives no leading zero, so 0.5 becomes ".50".
    return new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US)).format(converted);
  }

  /**
   * A stored date of 0 means nothing is cached, so the method returns null. A date older than four
   * hours clears every rate and the date, then returns null so the caller refetches.
   */
  private static synchronized String getExchangeRateFromMemory()
  {
    String rate = null;
    SharedPreferences sp = ctx.getSharedPreferences(PREF_EXCHANGE_RATES, Context.MODE_PRIVATE);
    // If a key holds a value of another type, ClassCastException is swallowed and the rate is
    // treated as not cached.
    try {
      long lastSavedDate = sp.getLong(DATE_KEY, 0L);
      if (lastSavedDate != 0L)
        if (System.currentTimeMillis() - lastSavedDate > FOUR_HOURS) {
          SharedPreferences.Editor editor = sp.edit();
          editor.clear();
          editor.commit();
        } else {
          rate = sp.getString(currentRateKey, null);
        }
    }
    catch (ClassCastException e)
    {
    }

    return rate;
  }

  /**
   * The date is written only when none is stored, so all rates expire together four hours after
   * the first one is saved.
   */
  private static synchronized void saveExchangeRateToMemory(String rate) {
    try {
      SharedPreferences sp = ctx.getSharedPreferences(PREF_EXCHANGE_RATES, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      long lastSavedDate = sp.getLong(DATE_KEY, 0L);
      if (lastSavedDate == 0L) {
        lastSavedDate = System.currentTimeMillis();
        editor.putLong(DATE_KEY, lastSavedDate);
      }
      editor.putString(currentRateKey, rate);
      editor.commit();
    }
    catch (ClassCastException e)
    {
    }
  }
}
