/*
 * Holds one campaign as parsed from JSON by Gson: its name, description, images, date range and
 * the event it promotes.
 */
package com.fenravan.libraries.webservices.bo.events;

import org.joda.time.DateTime;

public class Campaign {

    /**
     * Gson builds through the no-argument constructor, so the strings and event keep these
     * defaults when absent from the JSON, while startDate and endDate stay null.
     */
    private String id = "";
    private String description = "";
    private String campaignName = "";
    private DateTime startDate;
    private DateTime endDate;
    private Event event = new Event();
    private String preCampaignImage = "";
    private String campaignImage = "";
    private String postCampaignImage = "";

    /**
     * Used by GSON
     */
    public Campaign() {
    }

    // GETTERS
    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public Event getEvent() {
        return event;
    }

    public String getPreCampaignImage() {
        return preCampaignImage;
    }

    public String getCampaignImage() {
        return campaignImage;
    }

    public String getPostCampaignImage() {
        return postCampaignImage;
    }
}
