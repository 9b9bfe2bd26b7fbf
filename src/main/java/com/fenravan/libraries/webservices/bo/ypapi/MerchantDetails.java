/*
 * Holds the full detail record of one merchant listing and serializes it through Android's Parcel.
 * Getters take values from nested response objects and return null, 0 or false when a container is
 * absent. Per-language values are found by matching the lang argument case-insensitively, so
 * callers must pass a non-null code. Promo text comes from the best-ranked presentation entry,
 * ranked first by language and then by type, with its extension lines joined in key order. The
 * Parcel constructor and writeToParcel must handle fields in the same order, and each list is
 * preceded by a presence byte.
 */
package com.fenravan.libraries.webservices.bo.ypapi;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.ypapi.data.Address;
import com.fenravan.libraries.webservices.bo.ypapi.data.Deal;
import com.fenravan.libraries.webservices.bo.ypapi.data.GeoCode;
import com.fenravan.libraries.webservices.bo.ypapi.data.Header;
import com.fenravan.libraries.webservices.bo.ypapi.data.Keyword;
import com.fenravan.libraries.webservices.bo.ypapi.data.ListPres;
import com.fenravan.libraries.webservices.bo.ypapi.data.Logo;
import com.fenravan.libraries.webservices.bo.ypapi.data.LogosEx;
import com.fenravan.libraries.webservices.bo.ypapi.data.Phone;
import com.fenravan.libraries.webservices.bo.ypapi.data.Photo;
import com.fenravan.libraries.webservices.bo.ypapi.data.Product;
import com.fenravan.libraries.webservices.bo.ypapi.data.Profile;
import com.fenravan.libraries.webservices.bo.ypapi.data.Review;
import com.fenravan.libraries.webservices.bo.ypapi.data.Reviews;
import com.fenravan.libraries.webservices.bo.ypapi.data.Video;
import com.fenravan.libraries.webservices.bo.ypapi.data.WebUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MerchantDetails extends Merchant implements SessionMarker {

	@Override
	public String getSessionId() {
		// Both session and search ids come from the parsed header; either getter returns null when
		// no header was set.
		return header != null ? header.getSessionId() : null;
	}

	@Override
	public String getSearchId() {
		return header != null ? header.getSearchId() : null;
	}

	@Override
	public double getAvgRating(String lang) {
		// Delegates to getReview, which only knows "en" and "fr", so any other language yields a
		// rating of 0.
		Review review = getReview(lang);
		return review != null ? review.getAvgRating() : 0;
	}

	@Override
	public int getNumReviews(String lang) {
		Review review = getReview(lang);
		return review != null ? review.getNumReviews() : 0;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getType() {
		return listingType;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getLocation() {
		Location location = null;
		// A latitude or longitude of exactly 0 counts as missing, so a point on the equator or
		// prime meridian returns null. The Location gets an empty provider name.
		if (geoCode != null && geoCode.getLatitude() != 0 && geoCode.getLongitude() != 0) {
			location = new Location("");
			location.setLatitude(geoCode.getLatitude());
			location.setLongitude(geoCode.getLongitude());
		}
		return location;
	}

	@Override
	public Address getAddress() {
		return address;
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
		// This record has no distance field, so the result is always 0.
		return 0;
	}

	@Override
	public boolean isReviewable() {
		// Without a reviews block the listing is reported as not reviewable.
		return reviews != null ? reviews.isReviewable() : false;
	}

	@Override
	public boolean hasContentRating() {
		// This class holds no content availability block, so this and the other hasContent getters
		// return false.
		return false;
	}

	@Override
	public boolean hasContentVideo() {
		return false;
	}

	@Override
	public boolean hasContentPhoto() {
		return false;
	}

	@Override
	public boolean hasContentProfile() {
		return false;
	}

	@Override
	public boolean hasContentDspAd() {
		return false;
	}

	@Override
	public boolean hasContentLogo() {
		return false;
	}

	@Override
	public boolean hasContentUrl() {
		return false;
	}

	@Override
	public boolean hasContentCoupon() {
		return false;
	}

	@Override
	public boolean hasContentMenu() {
		return false;
	}

	@Override
	public String getThumbUrl(String lang) {
		// prefer MSP logos
		if (logosEx != null) {
			// The first MSP-typed logo for the requested language wins, in list order; if there is
			// none, the plain per-language logo is used instead.
			for (LogosEx logo : logosEx) {
				if (lang.equalsIgnoreCase(logo.getLang()) && "MSP".equalsIgnoreCase(logo.getType())) {
					return logo.getLogo();
				}
			}
		}
		// otherwise fall back to the per-language logo
		return logos != null ? (lang.equalsIgnoreCase("fr") ? logos.getFr() : logos.getEn()) : null;
	}

	@Override
	public String getMerchantDetail() {
		// There is no merchant-detail string in this record; the result is always null.
		return null;
	}

	@Override
	public String getMerchantUrl() {
		return merchantUrl;
	}

	@Override
	public boolean getDeal() {
		// True whenever a Deal object was parsed; its contents are not inspected.
		return Deal != null;
	}

	@Override
	public boolean isParent() {
		return isParent;
	}

	public boolean isChild() {
		return isChild;
	}

	public String getParentId() {
		return parentId;
	}

	@Override
	public boolean isPaidAd() {
		return paidAd;
	}

	@Override
	public List<Phone> getPhones() {
		// Read-only view of the stored list, and null rather than empty when no phones were
		// parsed.
		return phones != null ? Collections.unmodifiableList(phones) : null;
	}

	@Override
	public String getTagline(String lang) {
		return null;
	}

	@Override
	public String getPromoText(String lang) {
		String tagline = null;
		// This guard ensures findBestListPres has at least one entry, since it reads index 0 of
		// its sorted copy.
		if (products != null && products.getListPresEx() != null && !products.getListPresEx().isEmpty()) {
			ListPres pres = findBestListPres(lang);
			// The result stays null when the chosen entry has no extension lines, but becomes ""
			// when every line is empty.
			if (pres.getExtLines() != null) {
				StringBuilder sb = new StringBuilder();
				// Keys are sorted so lines join in numeric order, and empty lines are skipped so
				// no doubled spaces appear. For example, {2:"B", 1:"A", 3:""} gives "A B".
				List<Integer> keys = new ArrayList<Integer>(pres.getExtLines().keySet());
				Collections.sort(keys);
				for (Integer key : keys) {
					String pLine = pres.getExtLines().get(key);
					if (!pLine.isEmpty()) {
						if (sb.length() > 0) {
							sb.append(" ");
						}
						sb.append(pLine);
					}
				}
				tagline = sb.toString();
			}
		}
		return tagline;
	}

	/**
	 * This and the keyword getters below share one pattern: find the profile for lang, take one
	 * keyword list, and wrap it read-only. The result is null if the profile or the list is
	 * missing.
	 */
	public List<String> getOpeningHours(String lang) {
		List<String> hours = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getOpenHrs() != null) {
			hours = Collections.unmodifiableList(keywords.getOpenHrs());
		}
		return hours;
	}

	public List<String> getCuisineType(String lang) {
		List<String> types = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getCuisineType() != null) {
			types = Collections.unmodifiableList(keywords.getCuisineType());
		}
		return types;
	}

	public List<String> getSpecialities(String lang) {
		List<String> specialities = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getSpecial() != null) {
			specialities = Collections.unmodifiableList(keywords.getSpecial());
		}
		return specialities;
	}

	public List<String> getProductsAndServices(String lang) {
		List<String> productAndServices = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getProductService() != null) {
			productAndServices = Collections.unmodifiableList(keywords.getProductService());
		}
		return productAndServices;
	}

	public List<String> getDomainsOfLaw(String lang) {
		List<String> domainOfLaws = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getDomainsofLaw() != null) {
			domainOfLaws = Collections.unmodifiableList(keywords.getDomainsofLaw());
		}
		return domainOfLaws;
	}

	public List<String> getBrandsCarried(String lang) {
		List<String> brandsCarried = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getBrandsCarried() != null) {
			brandsCarried = Collections.unmodifiableList(keywords.getBrandsCarried());
		}
		return brandsCarried;
	}

	public List<String> getPaymentMethods(String lang) {
		List<String> paymentMethods = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getMethodsOfPayment() != null) {
			paymentMethods = Collections.unmodifiableList(keywords.getMethodsOfPayment());
		}
		return paymentMethods;
	}

	public List<String> getSpokenLanguages(String lang) {
		List<String> spokenLanguages = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getLanguageSpoken() != null) {
			spokenLanguages = Collections.unmodifiableList(keywords.getLanguageSpoken());
		}
		return spokenLanguages;
	}

	public List<String> getTeaser(String lang) {
		List<String> teaser = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getTeaser() != null) {
			teaser = Collections.unmodifiableList(keywords.getTeaser());
		}
		return teaser;
	}

	public List<String> getExtensionTeaser(String lang) {
		List<String> extensionTeaser = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getExtensionTeaser() != null) {
			extensionTeaser = Collections.unmodifiableList(keywords.getExtensionTeaser());
		}
		return extensionTeaser;
	}

	public List<String> getCustom1(String lang) {
		List<String> custom1 = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getCustom1() != null) {
			custom1 = Collections.unmodifiableList(keywords.getCustom1());
		}
		return custom1;
	}

	public List<String> getCustom2(String lang) {
		List<String> custom2 = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getCustom2() != null) {
			custom2 = Collections.unmodifiableList(keywords.getCustom2());
		}
		return custom2;
	}

	public List<String> getCustom3(String lang) {
		List<String> custom3 = null;
		Keyword keywords = getProfileKeywords(lang);
		if (keywords != null && keywords.getCustom3() != null) {
			custom3 = Collections.unmodifiableList(keywords.getCustom3());
		}
		return custom3;
	}

	public List<String> getEmails() {
		// Null when there are no products or no email list, otherwise a read-only view.
		return products != null && products.getEmail() != null ? Collections.unmodifiableList(products.getEmail()) : null;
	}

	public List<String> getWebsiteURL() {
		return products != null && products.getWebUrl() != null ? Collections.unmodifiableList(products.getWebUrl()) : null;
	}

	/**
	 * Returns structured WebUrl entries, while getWebsiteURL returns plain strings from a separate
	 * list.
	 */
	public List<WebUrl> getWebsiteURLs() {
		return products != null && products.getWebUrls() != null ? Collections.unmodifiableList(products.getWebUrls()) : null;
	}
	
	public List<Photo> getPhotos() {
		// Builds a fresh mutable list each call, with photos first and then display-ad images. It
		// is empty, not null, when nothing is present.
		List<Photo> listPhotos =new ArrayList<Photo>();
		if (products != null){
			if (products.getPhotos()!= null){
				listPhotos.addAll(products.getPhotos());
			}
			if (products.getDispAd() != null){
				listPhotos.addAll(products.getDispAd());
			}
		}
		return listPhotos;
	}

	public List<Video> getVideos() {
		// Unlike most getters here, this returns an empty list instead of null when videos are
		// absent.
		return products != null && products.getVideos() != null ? Collections.unmodifiableList(products.getVideos()) : Collections.<Video> emptyList();
	}

	private Keyword getProfileKeywords(String lang) {
		// Takes the keywords of the first profile whose language matches case-insensitively. It
		// returns null if no profile matches or there are no profiles.
		if (products != null && products.getProfiles() != null) {
			Keyword keywords = null;
			for (Profile profile : products.getProfiles()) {
				if (lang.equalsIgnoreCase(profile.getLang())) {
					keywords = profile.getKeywords();
					break;
				}
			}
			return keywords;
		}
		return null;
	}

	/**
	 * Sorts a copy so the stored order is left untouched, then returns the top entry. The caller
	 * must ensure the list is non-empty.
	 */
	private ListPres findBestListPres(final String langCode) {
		// Make a copy so we don't modify original contents
		List<ListPres> prefered = new ArrayList<ListPres>(products.getListPresEx());
		// Sort using these rules below (We take the 1st element in the list)
		// 1- SameLanguage > DifferentLanguage (according to requested lang)
		// 2- Higher type in the hierarchy first. hierarchy : "", "L0", "L1", "L2",
		// "SP", "GSP", "MSP"
		Collections.sort(prefered, new Comparator<ListPres>() {
			// A type's index is its rank; a type not in this list gets -1 and sorts below "".
			private List<String> SORTED_TYPES = Arrays.asList("", "L0", "L1", "L2", "SP", "GSP", "MSP");

			@Override
			public int compare(ListPres lhs, ListPres rhs) {
				// r - l is negative when only lhs matches the language, so matching entries sort
				// first. For example, with lhs "en", rhs "fr" and a request for "en", l=1, r=0 and
				// the result is -1.
				int l = langCode.equalsIgnoreCase(lhs.getLang()) ? 1 : 0;
				int r = langCode.equalsIgnoreCase(rhs.getLang()) ? 1 : 0;
				if (l != r) {
					return (r - l);
				}
				// rh - lh orders by descending rank. For lhs MSP (6) and rhs L1 (2) the result is
				// 2-6=-4, so MSP comes first. A request for "en" over [fr MSP, en L1, en SP] picks
				// en SP.
				int lh = SORTED_TYPES.indexOf(lhs.getType());
				int rh = SORTED_TYPES.indexOf(rhs.getType());
				return (rh - lh);
			}
		});
		// Collections.sort is stable, so entries with equal language and type keep their original
		// relative order.
		return prefered.get(0);
	}

	/**
	 * Language matching is case-insensitive and only "en" and "fr" are served; any other code
	 * returns null.
	 */
	public Review getReview(String lang) {
		if (reviews != null) {
			if ("en".equalsIgnoreCase(lang)) {
				return reviews.getEn();
			} else if ("fr".equalsIgnoreCase(lang)) {
				return reviews.getFr();
			}
		}
		return null;
	}

	public List<MerchantSummary> getSponsoredListings() {
		// Read-only view, or null when the response had no sponsored listings.
		return sponsoredListings != null ? Collections.unmodifiableList(sponsoredListings) : null;
	}

	public boolean hasProduct() {
		return this.products != null;
	}

	private String id;
	private String reportId;
	private String listingType;
	private boolean isParent;
	private boolean isChild;
	private String parentId;
	private String name;
	private Address address;
	private List<Phone> phones;
	private GeoCode geoCode;

	private boolean paidAd;
	private Reviews reviews;
	private Product products;
	private Logo logos;
	private List<LogosEx> logosEx;
	private String merchantUrl;
	/**
	 * The field has the same name as its type; in expressions such as Deal != null, Deal refers to
	 * this field.
	 */
	private Deal Deal;
	private List<MerchantSummary> sponsoredListings;
	private Header header;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a field added to one method
	 * must go to the same position in the other.
	 */
	protected MerchantDetails(Parcel in) {
		id = in.readString();
		reportId = in.readString();
		listingType = in.readString();
		// Booleans travel as single bytes, and any nonzero value reads as true.
		isParent = in.readByte() != 0;
		isChild = in.readByte() != 0;
		parentId = in.readString();
		name = in.readString();
		address = (Address) in.readValue(Address.class.getClassLoader());
		// A 0x01 flag means a list follows; otherwise the field stays null, so null and empty
		// lists survive the round trip as distinct values.
		if (in.readByte() == 0x01) {
			phones = new ArrayList<Phone>();
			in.readList(phones, Phone.class.getClassLoader());
		} else {
			phones = null;
		}
		geoCode = (GeoCode) in.readValue(GeoCode.class.getClassLoader());
		paidAd = in.readByte() != 0;
		reviews = (Reviews) in.readValue(Reviews.class.getClassLoader());
		products = (Product) in.readValue(Product.class.getClassLoader());
		logos = (Logo) in.readValue(Logo.class.getClassLoader());
		if (in.readByte() == 0x01) {
			logosEx = new ArrayList<LogosEx>();
			in.readList(logosEx, LogosEx.class.getClassLoader());
		} else {
			logosEx = null;
		}
		merchantUrl = in.readString();
		Deal = (Deal) in.readValue(Deal.class.getClassLoader());
		if (in.readByte() == 0x01) {
			sponsoredListings = new ArrayList<MerchantSummary>();
			in.readList(sponsoredListings, MerchantSummary.class.getClassLoader());
		} else {
			sponsoredListings = null;
		}
		header = (Header) in.readValue(Header.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(reportId);
		dest.writeString(listingType);
		// The flag bytes written here must match the reads in the Parcel constructor.
		dest.writeByte((byte) (isParent ? 0x01 : 0x00));
		dest.writeByte((byte) (isChild ? 0x01 : 0x00));
		dest.writeString(parentId);
		dest.writeString(name);
		dest.writeValue(address);
		// The presence byte is written before the list so the reader knows whether readList should
		// run.
		if (phones == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(phones);
		}
		dest.writeValue(geoCode);
		dest.writeByte((byte) (paidAd ? 0x01 : 0x00));
		dest.writeValue(reviews);
		dest.writeValue(products);
		dest.writeValue(logos);
		if (logosEx == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(logosEx);
		}
		dest.writeString(merchantUrl);
		dest.writeValue(Deal);
		if (sponsoredListings == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(sponsoredListings);
		}
		dest.writeValue(header);
	}

	/**
	 * Android uses this creator to rebuild instances; it delegates to the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<MerchantDetails> CREATOR = new Parcelable.Creator<MerchantDetails>() {
		@Override
		public MerchantDetails createFromParcel(Parcel in) {
			return new MerchantDetails(in);
		}

		@Override
		public MerchantDetails[] newArray(int size) {
			return new MerchantDetails[size];
		}
	};
}
