package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * Model for tripadvisor summary rating detail
 */
public class TripAdvisorSummaryRatingDetail {

	/**
	 * Element type of TripAdvisorSummaryReview.ratingDetails, which has no getter in that class.
	 */
	private String name;
	private int numReviews;
	private String ratingImage;
	private int score;

    /**
    * @return the name
    */
	public String getName() {
		return name;
	}

    /**
    * @return the numReviews
    */
	public int getNumReviews() {
		return numReviews;
	}

    /**
    * @return the ratingImage
    */
	public String getRatingImage() {
		return ratingImage;
	}

    /**
    * @return the score
    */
	public int getScore() {
		return score;
	}
}
