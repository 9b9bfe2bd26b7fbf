/*
 * BroadcastReceiver that reports an app install. On each broadcast it reads the app key from
 * manifest metadata, then builds one JSON payload holding an app_install action with the referrer,
 * device and locale details, and the key. It posts that payload as a single form parameter on a
 * background thread. The private getters read the Context stored in _context at the top of
 * onReceive, so they are only meaningful while a broadcast is being handled, and goAsync keeps the
 * broadcast open until the post thread finishes.
 */
package com.fenravan.android.tracker.playmoneymedia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BroadcastReceiver that send all the informations to PlayMoneyMedia.
 */
public class Tracker extends BroadcastReceiver {
    /**
     * Assigned first in onReceive; getApiKey, getResolution, getAppName and getAppVersion all
     * dereference it, so none of them may run before that assignment.
     */
    private Context _context; //Context of the received broadcast
    private static final String PMM_API_URL = "http://ads.ngageinc.com/index_ci.php/api/android103/";
    private static final String PMM_SDK_VERSION = "1.0.3";
    /**
     * Always replaced at the top of onReceive by the result of getApiKey, so this initial value is
     * never sent.
     */
    private String PMM_APP_KEY = "SET_YOUR_API_KEY_IN_MANIFEST_FILE";

    @Override
    public void onReceive(Context context, Intent intent) {
        _context = context;
        // Must follow the _context assignment, because getApiKey reaches the package manager
        // through it.
        this.PMM_APP_KEY = this.getApiKey();

        // Null when the broadcast carries no referrer extra; JSONObject.put with a null value
        // stores nothing, so the payload then has no referrer key.
        String referrer = intent.getStringExtra("referrer");
        JSONObject data = new JSONObject();
        JSONObject action = new JSONObject();
        JSONArray actions = new JSONArray();
        JSONObject system = new JSONObject();
        // Final so the Runnable below can capture it; it ends up holding one pair whose value is
        // the whole serialized payload.
        final List<NameValuePair> params = new LinkedList<NameValuePair>();
        try {

            // The single action record; its timestamp is milliseconds since the epoch, taken from
            // the current clock.
            action.put("action", "app_install");
            action.put("timestamp", new Date().getTime());
            action.put("referrer", referrer);

            system.put("device_id", this.getDeviceId());
            system.put("timezone", this.getTimezone());
            system.put("mac", this.getMacAddress());
            system.put("os_version", this.getOsVersion());
            system.put("resolution", this.getResolution());
            system.put("language", this.getLanguage());
            system.put("platform", this.getPlatform());
            system.put("pmm_sdk_version", this.getSdkVersion());
            system.put("os", this.getOs());
            system.put("app_name", this.getAppName());
            system.put("model", this.getModel());
            system.put("udid", this.getUdid());
            system.put("app_version", this.getAppVersion());
            system.put("country", this.getCountry());
            system.put("accept-language", this.getAcceptLangauge());

            // JSONArray.put returns the array itself, so this line both appends the action and
            // stores the one-element array under actions.
            data.put("actions", actions.put(action));
            data.put("system", system);
            data.put("app_key", PMM_APP_KEY);
            // The server receives one form field named data holding the JSON text, shaped like
            // {"actions":[{"action":"app_install",...}],"system":{...},"app_key":"..."}; if
            // getApiKey returned null, app_key is left out.
            params.add(new BasicNameValuePair("data", data.toString()));

            // The post runs off the main thread; the broadcast stays pending until it ends.
            final PendingResult pendingResult = goAsync();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonPostClient.SendHttpPost(Tracker.PMM_API_URL, params);
                    } catch (Exception ex) {
                        Logger.getLogger(Tracker.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        // In the finally block so the pending broadcast is released whether the
                        // post succeeds or throws; without it the broadcast would stay pending.
                        pendingResult.finish();
                    }
                }
            }).start();
        } catch (Exception ex) {
            // A failure while building the payload lands here before goAsync is reached, so
            // nothing is posted and the broadcast ends normally when onReceive returns.
            Logger.getLogger(Tracker.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private String getDeviceId() {
        return "";
    }

    private String getTimezone() {
        // Short name of the default zone in its standard-time form, because the first argument is
        // false; daylight saving is not reflected in the name.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    private String getOs() {
        return "Android";
    }

    private String getResolution() {
        // Pixel size of the default display as reported by the window manager, width first, so a
        // 1080 by 1920 screen in portrait gives "1080x1920".
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        return screenWidth + "x" + screenHeight;
    }

    private String getLanguage() {
        // Language name written in the default locale, such as "English" or "français";
        // getAcceptLangauge sends the short code such as "en" instead.
        return Locale.getDefault().getDisplayLanguage();
    }

    private String getPlatform() {
        // Sends the enum constant's name, for example "JELLY_BEAN" on API level 16.
        return Codenames.getCodename().toString();
    }

    private String getSdkVersion() {
        return Tracker.PMM_SDK_VERSION;
    }

    private String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private String getAppName() {
        return _context.getPackageName();
    }

    private String getUdid() {
        return "";
    }

    /**
     * Avoids repeating the maker when the model already begins with it: manufacturer "Acme" with
     * model "X1" gives "Acme X1", while model "Acme X1" is returned as is. The prefix check is
     * case-sensitive.
     */
    private String getModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            return manufacturer + " " + model;
        }
        return model;
    }

    /**
     * Falls back to an empty string when the package lookup throws; versionName itself may also be
     * null and is then returned as is.
     */
    private String getAppVersion() {
        try {
            PackageInfo pInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.getLogger(Tracker.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "";
    }

    private String getCountry() {
        // Country name written in the default locale, for example "Canada".
        return Locale.getDefault().getDisplayCountry();
    }

    private String getAcceptLangauge() {
        return Locale.getDefault().getLanguage();
    }

    public String getMacAddress() {
        return "";
    }

    /**
     * Reads the PMM_APP_KEY entry from the application's manifest metadata. Any exception,
     * including a null metaData bundle or a non-string value that fails the cast, leaves the
     * default "API_KEY_NOT_SET". Metadata that lacks the key gives null.
     */
    private String getApiKey() {
        String pmmApiKey = "API_KEY_NOT_SET";
        try {
            ApplicationInfo ai = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            pmmApiKey = (String) aBundle.get("PMM_APP_KEY");
        } catch (Exception ex) {
            Logger.getLogger(Tracker.class.getName()).log(Level.SEVERE, null, ex);
        }
        return pmmApiKey;
    }

    /**
     * Names for the platform API levels, chosen from Build.VERSION.SDK_INT by getCodename.
     */
    enum Codenames {
        BASE,
        BASE_1,
        CUPCAKE,
        DONUT,
        ECLAIR,
        ECLAIR_MR1,
        ECLAIR_MR2,
        FROYO,
        GINGERBREAD,
        GINGERBREAD_MR1,
        HONEYCOMB,
        HONEYCOMB_MR1,
        HONEYCOMB_MR2,
        ICE_CREAM_SANDWICH,
        ICE_CREAM_SANDWICH_MR1,
        JELLY_BEAN,
        JELLY_BEAN_MR1,
        JELLY_BEAN_MR2,
        KIT_KAT,
        LOLLIPOP,
        MOONSHINE,
        UNKNOWN;

        public static Codenames getCodename() {
            int apiVersion = Build.VERSION.SDK_INT;
            // Levels 19 and 20 both give KIT_KAT; any level outside 1 to 21, for example 22, falls
            // through to UNKNOWN.
            switch (apiVersion) {
                case 1:
                    return BASE;
                case 2:
                    return BASE_1;
                case 3:
                    return CUPCAKE;
                case 4:
                    return DONUT;
                case 5:
                    return ECLAIR;
                case 6:
                    return ECLAIR_MR1;
                case 7:
                    return ECLAIR_MR2;
                case 8:
                    return FROYO;
                case 9:
                    return GINGERBREAD;
                case 10:
                    return GINGERBREAD_MR1;
                case 11:
                    return HONEYCOMB;
                case 12:
                    return HONEYCOMB_MR1;
                case 13:
                    return HONEYCOMB_MR2;
                case 14:
                    return ICE_CREAM_SANDWICH;
                case 15:
                    return ICE_CREAM_SANDWICH_MR1;
                case 16:
                    return JELLY_BEAN;
                case 17:
                    return JELLY_BEAN_MR1;
                case 18:
                    return JELLY_BEAN_MR2;
                case 19:
                    return KIT_KAT;
                case 20:
                    return KIT_KAT;
                case 21:
                    return LOLLIPOP;
                default:
                    return UNKNOWN;
            }
        }
    }
}
