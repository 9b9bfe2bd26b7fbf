/*
 * Holds one event as parsed from JSON by Gson, with its dates, countdown settings, tag list ids,
 * images and the cities where it applies.
 */
package com.fenravan.libraries.webservices.bo.events;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Event {
    private String eventName = "";
    private DateTime startDate;
    private DateTime endDate;
    /**
     * Both countdown values stay -1 when the JSON omits them, since Gson keeps the values set by
     * the no-argument constructor.
     */
    private int countdownDays = -1;
    private int preCountdownDays = -1;
    private String[] tagsListIds = new String[0];
    private String preEventImage = "";
    private String eventImage = "";
    private String postEventImage = "";

    /**
     * An absent list leaves this empty, which lets CampaignManager.getEventCity loop over a
     * default Event and find no city.
     */
    private List<EventCity> eventCities = new ArrayList<EventCity>();

    /**
     * Used by GSON.
     */
    public Event() {
    }

    // GETTERS
    public String getEventName() {
        return eventName;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public int getCountdownDays() {
        return countdownDays;
    }

    public int getPreCountdownDays() {
        return preCountdownDays;
    }

    public String[] getTagsListIds() {
        return tagsListIds;
    }

    public String getPreEventImage() {
        return preEventImage;
    }

    public String getEventImage() {
        return eventImage;
    }

    public String getPostEventImage() {
        return postEventImage;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this event.
     */
    public List<EventCity> getEventCities() {
        return eventCities;
    }
}
