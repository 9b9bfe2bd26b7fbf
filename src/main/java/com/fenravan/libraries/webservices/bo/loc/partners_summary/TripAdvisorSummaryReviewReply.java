/*
 * Holds the reply's text and a username.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * The owner's reply to a TripAdvisor review.
 */
public class TripAdvisorSummaryReviewReply {

    private String text;
    private String username;

}
