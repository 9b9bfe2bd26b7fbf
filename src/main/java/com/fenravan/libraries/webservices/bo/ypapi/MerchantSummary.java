/*
 * Holds the compact merchant record returned in search results and serializes it through Android's
 * Parcel. Rating and distance are kept as text and parsed on each call. A single phone is exposed
 * as a list. Content availability comes from a nested block, and taglines are matched by language.
 * The Parcel constructor and writeToParcel share one field order, and taglines carry a presence
 * byte.
 */
package com.fenravan.libraries.webservices.bo.ypapi;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.android.helper.StringUtils;
import com.fenravan.libraries.webservices.bo.dcr.DCRDeal;
import com.fenravan.libraries.webservices.bo.ypapi.data.Address;
import com.fenravan.libraries.webservices.bo.ypapi.data.Content;
import com.fenravan.libraries.webservices.bo.ypapi.data.GeoCode;
import com.fenravan.libraries.webservices.bo.ypapi.data.Header;
import com.fenravan.libraries.webservices.bo.ypapi.data.Phone;
import com.fenravan.libraries.webservices.bo.ypapi.data.Tagline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MerchantSummary extends Merchant implements Parcelable, SessionMarker {

	@Override
	public double getAvgRating(String lang) {
		// The lang argument is ignored. Text rejected by StringUtils.hasContent, or text that
		// fails to parse, yields 0. For example, "4.5" gives 4.5 and "n/a" gives 0.
		double rating = 0;
		if (StringUtils.hasContent(avgRating)) {
			try {
				rating = Double.parseDouble(avgRating);
			} catch (NumberFormatException e) {
				// unparsable rating counts as 0
			}
		}
		return rating;
	}

	@Override
	public int getNumReviews(String lang) {
		// The count is stored as a number, so no parsing is done, and lang is ignored.
		return numReviews;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getLocation() {
		Location location = null;
		// As with the detail record, a zero latitude or longitude is treated as missing and yields
		// null.
		if (geoCode != null && geoCode.getLatitude() != 0 && geoCode.getLongitude() != 0) {
			location = new Location("");
			location.setLatitude(geoCode.getLatitude());
			location.setLongitude(geoCode.getLongitude());
		}
		return location;
	}

	@Override
	public String getAddressStreet() {
		return address != null ? address.getStreet() : null;
	}

	@Override
	public String getAddressCity() {
		return address != null ? address.getCity() : null;
	}

	@Override
	public String getAddressProvince() {
		return address != null ? address.getProv() : null;
	}

	@Override
	public String getAddressPostalCode() {
		return address != null ? address.getPcode() : null;
	}

	@Override
	public double getDistance() {
		// Parsed like the rating: absent or unparsable text gives 0, for example "1.25" gives
		// 1.25.
		double dist = 0;
		if (StringUtils.hasContent(distance)) {
			try {
				dist = Double.parseDouble(distance);
			} catch (NumberFormatException e) {
				// unparsable distance counts as 0
			}
		}
		return dist;
	}

	@Override
	public boolean isReviewable() {
		return reviewable;
	}

	@Override
	public boolean hasContentRating() {
		// Each hasContent getter needs the content block, the specific entry and that entry's
		// avail flag; a missing link gives false.
		return content != null && content.getRatings() != null && content.getRatings().isAvail();
	}

	@Override
	public boolean hasContentVideo() {
		return content != null && content.getVideo() != null && content.getVideo().isAvail();
	}

	@Override
	public boolean hasContentPhoto() {
		return content != null && content.getPhoto() != null && content.getPhoto().isAvail();
	}

	@Override
	public boolean hasContentProfile() {
		return content != null && content.getProfile() != null && content.getProfile().isAvail();
	}

	@Override
	public boolean hasContentDspAd() {
		return content != null && content.getDspAd() != null && content.getDspAd().isAvail();
	}

	@Override
	public boolean hasContentLogo() {
		return content != null && content.getLogo() != null && content.getLogo().isAvail();
	}

	@Override
	public boolean hasContentUrl() {
		return content != null && content.getUrl() != null && content.getUrl().isAvail();
	}

	@Override
	public boolean hasContentCoupon() {
		return content != null && content.getCoupon() != null && content.getCoupon().isAvail();
	}

	@Override
	public boolean hasContentMenu() {
		return content != null && content.getMenu() != null && content.getMenu().isAvail();
	}

	@Override
	public String getThumbUrl(String lang) {
		// One thumbnail URL is stored, so lang has no effect.
		return thumbUrl;
	}

	@Override
	public String getMerchantUrl() {
		return merchantUrl;
	}

	@Override
	public String getMerchantDetail() {
		return merchantDetail;
	}

	@Override
	public boolean getDeal() {
		// True whenever a DCRDeal object was parsed; its contents are not inspected.
		return Deal != null;
	}

	@Override
	public boolean isParent() {
		return isParent;
	}

	@Override
	public boolean isPaidAd() {
		return paidAd;
	}

	@Override
	public String getPromoText(String lang) {
		// Summary records carry no promo text; the result is always null.
		return null;
	}

	@Override
	public List<Phone> getPhones() {
		// The single phone is wrapped as a one-element read-only list. When absent, the result is
		// an empty list, not null as in the detail record.
		return phone != null ? Collections.unmodifiableList(Arrays.asList(phone)) : Collections.<Phone> emptyList();
	}

	@Override
	public String getTagline(String lang) {
		String tagline = null;
		if (taglines != null) {
			// Returns the first tagline whose language matches case-insensitively, or null if none
			// matches or there are none.
			for (Tagline line : taglines) {
				if (lang.equalsIgnoreCase(line.getLang())) {
					tagline = line.getTagline();
					break;
				}
			}
		}
		return tagline;
	}

	@Override
	public String getSessionId() {
		return header != null ? header.getSessionId() : null;
	}

	@Override
	public String getSearchId() {
		return header != null ? header.getSearchId() : null;
	}

	@Override
	public Address getAddress() {
		return address;
	}

	private String id;
	private String type;
	private String name;
	private Address address;
	private Phone phone;
	private GeoCode geoCode;
	private String distance;
	private boolean isParent;
	private boolean paidAd;
	private List<Tagline> taglines;
	private String avgRating;
	private int numReviews;
	private boolean reviewable;
	private Content content;
	private String thumbUrl;
	private String merchantUrl;
	private String merchantDetail;
	/**
	 * The field is named like a type; it holds a DCRDeal, a different type from the detail
	 * record's deal.
	 */
	private DCRDeal Deal;
	private Header header;

	/**
	 * Reads fields in the exact order writeToParcel writes them; both methods must change
	 * together.
	 */
	protected MerchantSummary(Parcel in) {
		id = in.readString();
		type = in.readString();
		name = in.readString();
		address = (Address) in.readValue(Address.class.getClassLoader());
		phone = (Phone) in.readValue(Phone.class.getClassLoader());
		geoCode = (GeoCode) in.readValue(GeoCode.class.getClassLoader());
		distance = in.readString();
		isParent = in.readByte() != 0;
		paidAd = in.readByte() != 0;
		// The presence byte keeps a null tagline list distinct from an empty one.
		if (in.readByte() == 0x01) {
			taglines = new ArrayList<Tagline>();
			in.readList(taglines, Tagline.class.getClassLoader());
		} else {
			taglines = null;
		}
		avgRating = in.readString();
		// The int is paired with writeInt in writeToParcel, so the type must stay the same on both
		// sides.
		numReviews = in.readInt();
		reviewable = in.readByte() != 0x00;
		content = (Content) in.readValue(Content.class.getClassLoader());
		thumbUrl = in.readString();
		merchantUrl = in.readString();
		merchantDetail = in.readString();
		Deal = (DCRDeal) in.readValue(DCRDeal.class.getClassLoader());
		header = (Header) in.readValue(Header.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(name);
		dest.writeValue(address);
		dest.writeValue(phone);
		dest.writeValue(geoCode);
		dest.writeString(distance);
		dest.writeByte((byte) (isParent ? 0x01 : 0x00));
		dest.writeByte((byte) (paidAd ? 0x01 : 0x00));
		// The flag byte must precede the list so the reader knows whether readList should run.
		if (taglines == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(taglines);
		}
		dest.writeString(avgRating);
		dest.writeInt(numReviews);
		dest.writeByte((byte) (reviewable ? 0x01 : 0x00));
		dest.writeValue(content);
		dest.writeString(thumbUrl);
		dest.writeString(merchantUrl);
		dest.writeString(merchantDetail);
		dest.writeValue(Deal);
		dest.writeValue(header);
	}

	/**
	 * Android rebuilds summaries through this creator, which calls the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<MerchantSummary> CREATOR = new Parcelable.Creator<MerchantSummary>() {
		@Override
		public MerchantSummary createFromParcel(Parcel in) {
			return new MerchantSummary(in);
		}

		@Override
		public MerchantSummary[] newArray(int size) {
			return new MerchantSummary[size];
		}
	};
}
