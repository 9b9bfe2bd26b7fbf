/*
 * Holds one photo url, which getUrl returns.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * A photo of a TripAdvisor summary.
 */
public class TripAdvisorSummaryPhoto {

    private String url;

    public String getUrl() {
        return url;
    }
}
