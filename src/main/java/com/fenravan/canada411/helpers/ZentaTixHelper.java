package com.fenravan.canada411.helpers;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zentatix.lib.TCAppVars;

import java.util.HashMap;
import java.util.Map;

public class ZentaTixHelper{
    private static final String TAG = "ZentaTixHelper";
    /**
     * Maps Anametrix-style keys to ZentaTix parameter names. It is filled once when the class
     * loads and only read afterwards.
     */
    private static final Map<String, String> anametrixTranslation;
    static {
        anametrixTranslation = new HashMap<>();
        anametrixTranslation.put("g.d", "pg_site");
        anametrixTranslation.put("p.t", "pg_name");
        anametrixTranslation.put("pv.p.g.n", "pg_category0");
        anametrixTranslation.put("pv.p.g.a_1", "pg_category1");
        anametrixTranslation.put("pv.p.g.a_2", "pg_category2");
        anametrixTranslation.put("pv.p.g.a_3", "pg_category3");
        anametrixTranslation.put("pv.p.g.a_4", "pg_category4");
        anametrixTranslation.put("pv.p.a_2", "pg_lang");
        anametrixTranslation.put("pv.p.a_7", "se_page");
        anametrixTranslation.put("pv.is.kw", "se_what");
        anametrixTranslation.put("pv.is.a_1", "se_where");
        anametrixTranslation.put("pv.is.r", "se_results");
        anametrixTranslation.put("pv.lc.n", "lk_name");
        anametrixTranslation.put("pv.lc.a_1", "lk_pos");
        anametrixTranslation.put("pv.lc.a_2", "lk_area");
        anametrixTranslation.put("pv.cv_1", "lk_listing_id");
        anametrixTranslation.put("pv.cv_6", "lk_pos_num");
    }

    /**
     *
     * @param anaKey the anametrix tag
     * @return the corresponding TC tag or empty string if one isn't found. Also logs Crashlytics
     */
    public static String getTagFromAnametrix(String anaKey){
        // An unknown key yields "" rather than null, so callers still send the value, but under an
        // empty parameter name.
        String tcKey;
        if (anametrixTranslation.containsKey(anaKey))  {
            tcKey = anametrixTranslation.get(anaKey);
        } else {
            tcKey = "";
            // Crashlytics is used only when it has been initialized. The logcat warning is always
            // written.
            if (Crashlytics.getInstance().isInitialized())
                Crashlytics.log(Log.WARN, TAG, "One analytic key is missing on TC:" +anaKey );
            Log.w(TAG, "One analytic key is missing on TC:" +anaKey );
        }
        return tcKey;
    }

    /**
     *
     * @param anaAppVars the AppVars Map that you want to convert
     * @param siteValue the pg_site value
     * @return a TCAppVar Object ready to be sent to the TC library
     */
    public static TCAppVars getMapFromAnametrix(Map<String, String> anaAppVars, String siteValue){

        TCAppVars TCAppVariables = new TCAppVars();
        // pg_site is put first from siteValue. A "g.d" entry in anaAppVars is put again after it
        // by the loop.
        TCAppVariables.putAdditionalParameterForAllVendors(getTagFromAnametrix("g.d"),siteValue);


        for (Map.Entry<String, String> entry : anaAppVars.entrySet()) {
            // Entries with a null key or null value are skipped and logged as errors. HashMap
            // accepts both.
            if (entry.getKey() != null && entry.getValue() != null) {
                TCAppVariables.putAdditionalParameterForAllVendors(getTagFromAnametrix(entry.getKey()), entry.getValue());
                // The key is translated a second time here, so an unknown key logs its warning
                // twice.
                Log.d(TAG, "TCAppVar: " + getTagFromAnametrix(entry.getKey()) + " = " + entry.getValue());
            } else {
                if (Crashlytics.getInstance().isInitialized())
                    Crashlytics.log(Log.ERROR, TAG, "One analytic key is missing on TC & Anametrix (" + entry.getKey() + "=" + entry.getValue()+ ")");
                Log.e(TAG, "One analytic key is missing on TC & Anametrix (" + entry.getKey() + "=" + entry.getValue()+")" );
            }
        }
        return TCAppVariables;
    }
}
