/*
 * Keeps one customer id in a static field backed by SharedPreferences. getId reads the stored
 * value on first use, and setId updates both the field and the stored value.
 */
package com.jalrolio.sdk;

import android.content.Context;
import android.content.SharedPreferences;

class JalrolioCustomerID
{
  private static final String PREF_CUSTOMER_GAME_ID = "PREF_CUSTOMER_GAME_ID";
  private static String customerId = null;

  public static synchronized String getId(Context context) {
    // If nothing is stored the field stays null, so each later call reads SharedPreferences again
    // until setId runs.
    if (customerId == null) {
      SharedPreferences sp = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);

      customerId = sp.getString(PREF_CUSTOMER_GAME_ID, null);
    }
    return customerId;
  }

  public static synchronized void setId(Context context, String id) {
    customerId = id;

    SharedPreferences sp = context.getSharedPreferences(JalrolioConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(PREF_CUSTOMER_GAME_ID, customerId);
    // commit writes synchronously, so the id is on disk before setId returns.
    editor.commit();
  }
}
