/*
 * Loads campaign lists either from a copy stored in shared preferences or from a remote file,
 * keeps the latest list in static state, and answers which campaign is active, its phase, and
 * whether a location lies in an event city. loadData picks the source through a 60-hour cache
 * check that also clears the stored copy when it expires, and a failed local load falls back to
 * the remote fetch. The query methods read the static list and the static today snapshot, which
 * refresh only when data is loaded.
 */
package com.fenravan.libraries.webservices.bo.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenravan.libraries.webservices.helper.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class CampaignManager {

    public static enum CampaignPhase {PRE_EVENT_PROMO, EVENT_ONGOING, POST_EVENT}

    /**
     * 60 min × 60 s × 1000 ms × 60 = 216,000,000 ms.
     */
    private static final long cacheLifetime = 60 * 60 * 1000 * 60; // 60 hours
    /**
     * Zero means no fetch yet in this process, which isCacheLifetimeExpired treats as expired.
     */
    private static long lastFetchTime = 0;

    /**
     * Snapshot of the time, reset only by initilizeLocal and initializeRemote; every active and
     * phase check compares against it, not the live clock.
     */
    private static DateTime today = new DateTime();
    private static CustomEventParser parser = new CustomEventParser();
    private static List<Campaign> campaigns = new ArrayList<Campaign>();
    private String remoteCampaignsFilePath;
    private Context context;

    public CampaignManager(Context context, String remoteCampaignsFilePath, String langCode) {
        this.context = context;
        // The language code is prefixed with no separator, so "fr" and "campaigns.json" give
        // "frcampaigns.json".
        this.remoteCampaignsFilePath = langCode + remoteCampaignsFilePath;
    }

    public void loadData(final ResponseHandler<List<Campaign>> handler, final String langCode) {
        // This check has side effects: when expired it resets lastFetchTime and clears the stored
        // copy before the remote fetch runs.
        boolean isCacheExpired = isCacheLifetimeExpired(langCode);
        if (isCacheExpired) {
            initializeRemote(handler, langCode);
        } else {
            initilizeLocal(handler, langCode);
        }
    }

    public static void clearData(Context context, String langCode) {
        // Nulls the shared list, which getCurrentActiveCampaign treats as no campaigns, and
        // overwrites the stored JSON with an empty string under CAMPAIGNS_JSON_ plus the
        // upper-cased code, e.g. "fr" becomes CAMPAIGNS_JSON_FR.
        campaigns = null;
        final SharedPreferences settings = context.getSharedPreferences(CustomEventParser.CAMPAIGNS_SHARED_PREF, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(CustomEventParser.CAMPAIGNS_JSON_PREFIX + langCode.toUpperCase(), "");
        editor.commit();
    }

    // UTILITY METHODS
    public static long getMillisUntilEvent(Event event) {
        // Event start minus the current wall-clock time in ms, e.g. a start at now + 90000 gives
        // 90000; past starts give negatives and a null event gives -1.
        return event != null ? event.getStartDate().getMillis() - System.currentTimeMillis() : -1;
    }

    /**
     * Returns the first active campaign in list order, or a fresh default Campaign, never null.
     */
    public static Campaign getCurrentActiveCampaign() {
        if (campaigns != null) {
            for (Campaign c : campaigns) {
                if (isCampaignActive(c)) {
                    return c;
                }
            }
        }
        return new Campaign();
    }

    public static boolean isCampaignActive(Campaign c) {
        // Both bounds are strict, so a campaign is inactive exactly at its start or end instant.
        return today.isAfter(c.getStartDate()) && today.isBefore(c.getEndDate());
    }

    public static CampaignPhase getPhaseForCampaign(Campaign c) {
        // Null is returned for inactive campaigns. Inside an active one, today strictly before the
        // event start is PRE_EVENT_PROMO, strictly between the event dates is EVENT_ONGOING, and
        // any other moment, including the exact start instant, is POST_EVENT.
        CampaignPhase phase = null;
        if (isCampaignActive(c)) {
            if (today.isBefore(c.getEvent().getStartDate())) {
                phase = CampaignPhase.PRE_EVENT_PROMO;
            } else if (today.isAfter(c.getEvent().getStartDate()) && today.isBefore(c.getEvent().getEndDate())) {
                phase = CampaignPhase.EVENT_ONGOING;
            } else {
                phase = CampaignPhase.POST_EVENT;
            }
        }
        return phase;
    }

    public EventCity getEventCity(Location selectedLocation) {
        // When nothing is active, the default Campaign's default Event has no cities, so the loop
        // finds nothing and null is returned.
        final Campaign currentActiveCampaign = CampaignManager.getCurrentActiveCampaign();
        if (currentActiveCampaign != null && selectedLocation != null) {
            final Event event = currentActiveCampaign.getEvent();
            if (event != null) {
                for (EventCity city : event.getEventCities()) {
                    // Returns the first city in list order whose location lies closer than its
                    // radius; distanceTo measures in meters, so getRadius is compared as meters.
                    if (city.getLocation().distanceTo(selectedLocation) < city.getRadius()) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    public boolean isValidEventLocation(Location selectedLocation) {
        return getEventCity(selectedLocation) != null;
    }

    // Load from preferences
    private void initilizeLocal(final ResponseHandler handler, final String langCode) {
        // Refreshing today here keeps the active and phase checks relative to this load.
        today = new DateTime();
        parser.getLocalCampaigns(context, new ResponseHandler<List<Campaign>>() {
            @Override
            public void onSuccess(List<Campaign> responseObject) {
                campaigns = responseObject;
                handler.onSuccess(responseObject);
            }

            @Override
            public void onFailure(Throwable error) {
                // A missing or unparsable stored copy falls back to the remote fetch, passing the
                // caller's handler through.
                initializeRemote(handler, langCode);
            }
        },langCode);
    }

    // Load from remote
    private void initializeRemote(final ResponseHandler handler, final String langCode) {
        today = new DateTime();
        // Stamped before the request completes, so a failed fetch still counts as fresh; later
        // loads within 60 hours try the stored copy first and fall back here again.
        lastFetchTime = new DateTime().getMillis();
        parser.getRemoteCampaigns(context, remoteCampaignsFilePath, new ResponseHandler<List<Campaign>>() {
            @Override
            public void onSuccess(List<Campaign> responseObject) {
                campaigns = responseObject;
                handler.onSuccess(responseObject);
            }

            @Override
            public void onFailure(Throwable error) {
                handler.onFailure(error);
            }
        }, langCode);

    }

    private boolean isCacheLifetimeExpired(String langCode) {
        boolean isExpired = false;
        final long now = new DateTime().getMillis();

        // SHOULD UPDATE IF CACHE LIFE-TIME EXPIRED
        if (now - lastFetchTime > cacheLifetime || lastFetchTime == 0) {
            isExpired = true;
        }

        if (isExpired) {
            // SET NOW AS THE LAST-FETCHED TIME
            lastFetchTime = new DateTime().getMillis();
            // CLEAR EVERYTHING
            clearData(context, langCode);
        }
        return isExpired;
    }

}
