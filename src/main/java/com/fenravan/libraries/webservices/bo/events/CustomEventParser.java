/*
 * Fetches campaign JSON from a fixed base URL through a Retrofit service, stores the raw text in
 * shared preferences per language, and parses stored or fetched text into a Campaign list with
 * Gson. Results and errors go to a ResponseHandler rather than being returned, so callers continue
 * in the callbacks. The preference file name and key prefix are public so
 * CampaignManager.clearData can overwrite the same entry.
 */
package com.fenravan.libraries.webservices.bo.events;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenravan.android.helper.StringUtils;
import com.fenravan.libraries.webservices.helper.DateTimeTypeConverter;
import com.fenravan.libraries.webservices.helper.ResponseHandler;
import com.fenravan.libraries.webservices.interfaces.ConfigurationEventApiRestService;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomEventParser {

    public static final String CAMPAIGNS_SHARED_PREF = "CAMPAIGNS_SHARED_PREF";
    public static final String CAMPAIGNS_JSON_PREFIX = "CAMPAIGNS_JSON_";
    /**
     * Endpoint base; the path passed to getRemoteCampaigns is resolved against it.
     */
    private static final String CDN_URL = "https://s3.amazonaws.com/mobile-config/Android/";

    public void getLocalCampaigns(Context context, ResponseHandler<List<Campaign>> handler, String langCode) {
        // Content that StringUtils.hasContent rejects is reported as a failure without parsing;
        // malformed JSON is reported as a separate parse failure.
        String json = readFromSharedpreferences(context, langCode);
        try {
            if(StringUtils.hasContent(json)){
                handler.onSuccess(parseJsonString(json));
            }else{
                handler.onFailure(new Exception("NO LOCAL CONTENT"));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            handler.onFailure(new Exception("Couldn't parse local campaign data"));
        }
    }

    private List<Campaign> parseJsonString(String json) throws JsonSyntaxException {
        // DateTimeTypeConverter is registered for DateTime so campaign and event dates are read
        // through it.
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class,
                new DateTimeTypeConverter()).create();
        // The anonymous TypeToken subclass keeps the List<Campaign> element type that erasure
        // would lose, so Gson builds Campaign objects rather than maps.
        Type collectionType = new TypeToken<List<Campaign>>() {
        }.getType();
        return gson.fromJson(json, collectionType);
    }

    public void getRemoteCampaigns(final Context context, String path, final ResponseHandler<List<Campaign>> handler, final String langCode) {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(CDN_URL).build();
        ConfigurationEventApiRestService service = adapter.create(ConfigurationEventApiRestService.class);
        service.getRemoteCampaigns(path,new Callback<String>() {
            @Override
            public void success(String json, Response response) {
                try {
                    // Stored before parsing, so the stored copy is the text as received, whether
                    // or not it parses.
                    writeToSharedPreferences(context,json,langCode);
                    handler.onSuccess(parseJsonString(json));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    handler.onFailure(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors reach onFailure as the unchanged RetrofitError, while parse
                // errors arrive as the JsonSyntaxException.
                handler.onFailure(error);
            }
        });
    }

    private void writeToSharedPreferences(final Context context, final String json, final String langCode) {
        // The same file and key scheme is cleared by CampaignManager.clearData.
        final SharedPreferences settings = context.getSharedPreferences(CAMPAIGNS_SHARED_PREF, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        // Key is prefix plus upper-cased code, e.g. "en" gives CAMPAIGNS_JSON_EN; commit writes
        // synchronously and its result is ignored.
        editor.putString(CAMPAIGNS_JSON_PREFIX + langCode.toUpperCase(), json);
        editor.commit();
    }

    private String readFromSharedpreferences(Context context, String langCode) {
        final SharedPreferences settings = context.getSharedPreferences(CAMPAIGNS_SHARED_PREF, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was stored for that language.
        return  settings.getString(CAMPAIGNS_JSON_PREFIX + langCode.toUpperCase(), "");
    }
}
