package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

/**
 * Data model for Foursquare summary data.
 */
public class FoursquareSummary {
	/**
	 * Only reviews, photos and reviewUrl have getters here. The remaining fields are not read
	 * through this class.
	 */
	private String partnerId;
	private int hereNow;
	private int photosCount;
	private int specialCount;
	private int reviewCount;
	private String checkinUrl;
	private List<FoursquareSummaryReview> reviews;
	private List<FoursquareSummaryPhoto> photos;
	private String reviewUrl;

    /**
    * @return unmodifiable list of {@link FoursquareSummaryReview} objects
    */
	public List<FoursquareSummaryReview> getReviews() {
        // Returned through DataHelper so callers cannot change the stored review list.
        return DataHelper.unmodifiableList(reviews);
	}

    /**
    * @return review url
    */
	public String getReviewUrl() {
		return reviewUrl;
	}

    /**
    * @return unmodifiable list of {@link FoursquareSummaryPhoto} objects
    */
	public List<FoursquareSummaryPhoto> getPhotos() {
        return DataHelper.unmodifiableList(photos);
	}
}
