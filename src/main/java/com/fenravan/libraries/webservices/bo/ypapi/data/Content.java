package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details for content things like photos, videos, ratings, etc.
 */
public class Content implements Parcelable {

	/**
	 * Used by Parcel to rebuild Content objects through the Content(Parcel) constructor.
	 */
	public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
		@Override
		public Content createFromParcel(Parcel in) {
			return new Content(in);
		}

		@Override
		public Content[] newArray(int size) {
			return new Content[size];
		}
	};

	/**
	 * The nine fields are parcelled in this declaration order, with ratings first and menu last.
	 */
	private Type ratings;
	private Type video;
	private Type photo;
	private Type profile;
	private Type dspAd;
	private Type logo;
	private Type url;
	private Type coupon;
	private Type menu;
	
	/**
	 * Reads the nine values in exactly the order writeToParcel writes them. If the order changes,
	 * or a field is added on one side only, every later value lands on the wrong field. A null
	 * written by writeValue reads back as null.
	 */
	public Content(Parcel parcel) {		
		ratings = (Type) parcel.readValue(Type.class.getClassLoader());
		video = (Type) parcel.readValue(Type.class.getClassLoader());
		photo = (Type) parcel.readValue(Type.class.getClassLoader());
		profile = (Type) parcel.readValue(Type.class.getClassLoader());
		dspAd = (Type) parcel.readValue(Type.class.getClassLoader());
		logo = (Type) parcel.readValue(Type.class.getClassLoader());
		url = (Type) parcel.readValue(Type.class.getClassLoader());
		coupon = (Type) parcel.readValue(Type.class.getClassLoader());
		menu = (Type) parcel.readValue(Type.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int aFlag) {
		dest.writeValue(ratings);
		dest.writeValue(video);
		dest.writeValue(photo);
		dest.writeValue(profile);
		dest.writeValue(dspAd);
		dest.writeValue(logo);
		dest.writeValue(url);
		dest.writeValue(coupon);
		dest.writeValue(menu);
	}

	/**
	 * Get the ratings information for this listing.
	 *
	 * @return an object with the ratings information
	 */
	public Type getRatings() {
		return ratings;
	}

	/**
	 * Get the number of videos for this listing
	 *
	 * @return an object with the number of videos
	 */
	public Type getVideo() {
		return video;
	}

	/**
	 * Get the number of photos for this listing
	 *
	 * @return an object with the number of photos
	 */
	public Type getPhoto() {
		return photo;
	}

	/**
	 * Get the number of profiles for this listing
	 *
	 * @return an object with the number of profiles
	 */
	public Type getProfile() {
		return profile;
	}

    /**
     * Get the number of ads associated with this listing
     *
     * @return an object with the number of ads
     */
	public Type getDspAd() {
		return dspAd;
	}

    /**
     * Get the number of logos for this listing
     *
     * @return an object with the number of logos
     */
	public Type getLogo() {
		return logo;
	}

    /**
     * Get the number of URLs available for this listing
     *
     * @return an object with the number of URLs
     */
	public Type getUrl() {
		return url;
	}

    /**
     * Get the number of coupons associated with this listing
     * 
     * @return an object with the number of coupons
     */
	public Type getCoupon() {
		return coupon;
	}

    /**
     * Get the number of menus associated with this listing
     * 
     * @return an object with the number of menus
     */
    public Type getMenu() {
        return menu;
    }
}
