package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * Model for tripadvisor summary rating breakdown
 */
public class TripAdvisorSummaryRatingBreakDown {
	/**
	 * The rating is a String here, unlike the numeric ratings elsewhere, while count is an int.
	 */
	private String rating;
	private int count;

    /**
    * @return the rating
    */
	public String getRating() {
		return rating;
	}

    /**
    * @return the count
    */
	public int getCount() {
		return count;
	}
}
