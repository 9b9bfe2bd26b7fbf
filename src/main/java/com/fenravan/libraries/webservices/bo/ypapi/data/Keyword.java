package com.fenravan.libraries.webservices.bo.ypapi.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Keyword implements Parcelable {

	/**
	 * Used by Parcel to rebuild a Keyword through the Keyword(Parcel) constructor.
	 */
	public static final Parcelable.Creator<Keyword> CREATOR = new Parcelable.Creator<Keyword>() {
		@Override
		public Keyword createFromParcel(Parcel in) {
			return new Keyword(in);
		}

		@Override
		public Keyword[] newArray(int size) {
			return new Keyword[size];
		}
	};

	/**
	 * Flag byte written before a list field that is null. No list follows it.
	 */
	public static final byte VALUE_NOT_SET = 0x00;

	/**
	 * Flag byte written before a list field that is present, with the list itself following
	 * directly. The constructor treats any byte other than this one as not set.
	 */
	public static final byte VALUE_SET = 0x01;

	/**
	 * All 32 list fields are parcelled in this declaration order, OpenHrs first and ExTeaser last.
	 * Each one takes a flag byte and, when set, a list. A field added, removed or moved here must
	 * be changed at the same position in both the constructor and writeToParcel.
	 */
	private List<String> OpenHrs;
	private List<String> MthdPmt;
	private List<String> LangSpk;
	private List<String> GetThr;
	private List<String> ProdServ;
	private List<String> Special;
	private List<String> BrndCrrd;
	private List<String> CuisineTp;
	private List<String> Atmosphere;
	private List<String> Concerns;
	private List<String> DomainsofLaw;
	private List<String> Features;
	private List<String> Food;
	private List<String> Packages;
	private List<String> Patients;
	private List<String> Practice;
	private List<String> Price;
	private List<String> Procedures;
	private List<String> Rates;
	private List<String> RestaurantType;
	private List<String> Services;
	private List<String> Specialists;
	private List<String> Stars;
	private List<String> Treatments;
	private List<String> TypeofHotel;
	private List<String> Teaser;
	private List<String> PhotoTag;
	private List<String> VideoTag;
	private List<String> Custom1;
	private List<String> Custom2;
	private List<String> Custom3;
	private List<String> ExTeaser;
	
	/**
	 * Reads one flag byte per field, in the same order writeToParcel writes them. A set flag means
	 * a list follows. A cleared flag means the field stays null and nothing else is consumed for
	 * it. Reading one field out of order misaligns every later flag and list.
	 */
	public Keyword(Parcel in) {
		if (in.readByte() == VALUE_SET) {
			// The list is created before readList because readList fills an existing list. The
			// getter on the next line returns this same field, so the items land in it. An empty
			// list written as set comes back empty, not null, so null and empty stay distinct
			// across the parcel.
			OpenHrs = new ArrayList<String>();
			in.readList(getOpenHrs(), String.class.getClassLoader());
		} else {
			OpenHrs = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			MthdPmt = new ArrayList<String>();
			// getMethodsOfPayment returns MthdPmt, the field just created, so readList fills that
			// list. Every block below pairs its field and getter the same way, even where the
			// getter name differs from the field name.
			in.readList(getMethodsOfPayment(), String.class.getClassLoader());
		} else {
			MthdPmt = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			LangSpk = new ArrayList<String>();
			in.readList(getLanguageSpoken(), String.class.getClassLoader());
		} else {
			LangSpk = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			GetThr = new ArrayList<String>();
			in.readList(getGettingThere(), String.class.getClassLoader());
		} else {
			GetThr = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			ProdServ = new ArrayList<String>();
			in.readList(getProductService(), String.class.getClassLoader());
		} else {
			ProdServ = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Special = new ArrayList<String>();
			in.readList(getSpecial(), String.class.getClassLoader());
		} else {
			Special = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			BrndCrrd = new ArrayList<String>();
			in.readList(getBrandsCarried(), String.class.getClassLoader());
		} else {
			BrndCrrd = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			CuisineTp = new ArrayList<String>();
			in.readList(getCuisineType(), String.class.getClassLoader());
		} else {
			CuisineTp = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Atmosphere = new ArrayList<String>();
			in.readList(getAtmosphere(), String.class.getClassLoader());
		} else {
			Atmosphere = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Concerns = new ArrayList<String>();
			in.readList(getConcerns(), String.class.getClassLoader());
		} else {
			Concerns = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			DomainsofLaw = new ArrayList<String>();
			in.readList(getDomainsofLaw(), String.class.getClassLoader());
		} else {
			DomainsofLaw = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Features = new ArrayList<String>();
			in.readList(getFeatures(), String.class.getClassLoader());
		} else {
			Features = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Food = new ArrayList<String>();
			in.readList(getFood(), String.class.getClassLoader());
		} else {
			Food = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Packages = new ArrayList<String>();
			in.readList(getPackages(), String.class.getClassLoader());
		} else {
			Packages = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Patients = new ArrayList<String>();
			in.readList(getPatients(), String.class.getClassLoader());
		} else {
			Patients = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Practice = new ArrayList<String>();
			in.readList(getPractice(), String.class.getClassLoader());
		} else {
			Practice = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Price = new ArrayList<String>();
			in.readList(getPrice(), String.class.getClassLoader());
		} else {
			Price = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Procedures = new ArrayList<String>();
			in.readList(getProcedures(), String.class.getClassLoader());
		} else {
			Procedures = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Rates = new ArrayList<String>();
			in.readList(getRates(), String.class.getClassLoader());
		} else {
			Rates = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			RestaurantType = new ArrayList<String>();
			in.readList(getRestaurantType(), String.class.getClassLoader());
		} else {
			RestaurantType = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Services = new ArrayList<String>();
			in.readList(getServices(), String.class.getClassLoader());
		} else {
			Services = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Specialists = new ArrayList<String>();
			in.readList(getSpecialists(), String.class.getClassLoader());
		} else {
			Specialists = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Stars = new ArrayList<String>();
			in.readList(getStars(), String.class.getClassLoader());
		} else {
			Stars = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Treatments = new ArrayList<String>();
			in.readList(getTreatments(), String.class.getClassLoader());
		} else {
			Treatments = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			TypeofHotel = new ArrayList<String>();
			in.readList(getTypeofHotel(), String.class.getClassLoader());
		} else {
			TypeofHotel = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Teaser = new ArrayList<String>();
			in.readList(getTeaser(), String.class.getClassLoader());
		} else {
			Teaser = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			PhotoTag = new ArrayList<String>();
			in.readList(getPhotoTag(), String.class.getClassLoader());
		} else {
			PhotoTag = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			VideoTag = new ArrayList<String>();
			in.readList(getVideoTag(), String.class.getClassLoader());
		} else {
			VideoTag = null;
		}
		
		// Custom1, Custom2 and Custom3 are read as three separate flag-and-list pairs, in that
		// order.
		if (in.readByte() == VALUE_SET) {
			Custom1 = new ArrayList<String>();
			in.readList(getCustom1(), String.class.getClassLoader());
		} else {
			Custom1 = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Custom2 = new ArrayList<String>();
			in.readList(getCustom2(), String.class.getClassLoader());
		} else {
			Custom2 = null;
		}
		
		if (in.readByte() == VALUE_SET) {
			Custom3 = new ArrayList<String>();
			in.readList(getCustom3(), String.class.getClassLoader());
		} else {
			Custom3 = null;
		}
		
		// This is the last field in the parcel. When its flag is not set, nothing is assigned, so
		// ExTeaser keeps its default of null. That matches the explicit null assigned in the other
		// blocks.
		if (in.readByte() == VALUE_SET) {
			ExTeaser = new ArrayList<String>();
			in.readList(getExtensionTeaser(), String.class.getClassLoader());
		} 
	}
	
	@Override
    public int describeContents() {
	    return 0;
    }

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    // A null list writes only VALUE_NOT_SET. An empty list writes VALUE_SET and then an empty
	    // list, so the reader can tell the two apart.
	    if (getOpenHrs() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			// writeList writes each element with writeValue, so every item must be a type Parcel
			// can write. Strings and nulls both qualify.
			dest.writeList(getOpenHrs());
		}
		
		if (getMethodsOfPayment() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getMethodsOfPayment());
		}
		
		if (getLanguageSpoken() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getLanguageSpoken());
		}
		
		if (getGettingThere() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getGettingThere());
		}
		
		if (getProductService() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getProductService());
		}
		
		if (getSpecial() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getSpecial());
		}
		
		if (getBrandsCarried() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getBrandsCarried());
		}
		
		if (getCuisineType() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getCuisineType());
		}
		
		if (getAtmosphere() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getAtmosphere());
		}
		
		if (getConcerns() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getConcerns());
		}
		
		if (getDomainsofLaw() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getDomainsofLaw());
		}
		
		if (getFeatures() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getFeatures());
		}
		
		if (getFood() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getFood());
		}
		
		if (getPackages() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getPackages());
		}
		
		if (getPatients() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getPatients());
		}
		
		if (getPractice() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getPractice());
		}
		
		if (getPrice() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getPrice());
		}
		
		if (getProcedures() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getProcedures());
		}
		
		if (getRates() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getRates());
		}
		
		if (getRestaurantType() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getRestaurantType());
		}
		
		if (getServices() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getServices());
		}
		
		if (getSpecialists() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getSpecialists());
		}
		
		if (getStars() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getStars());
		}
		
		if (getTreatments() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getTreatments());
		}
		
		if (getTypeofHotel() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getTypeofHotel());
		}
		
		if (getTeaser() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getTeaser());
		}
		
		if (getPhotoTag() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getPhotoTag());
		}
		
		if (getVideoTag() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getVideoTag());
		}
		
		if (getCustom1() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getCustom1());
		}
		
		if (getCustom2() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getCustom2());
		}
		
		if (getCustom3() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getCustom3());
		}
		
		// This is the last value written, and the constructor reads its flag last as well.
		if (getExtensionTeaser() == null) {
			dest.writeByte(VALUE_NOT_SET);
		} else {
			dest.writeByte(VALUE_SET);
			dest.writeList(getExtensionTeaser());
		}
    }

	/**
	 * Get a list of the opening hours.
	 * @return a list of the opening hours.
	 */
	public List<String> getOpenHrs() {
		// Returns the stored list itself, not a copy. Changes made by a caller change this Keyword
		// and what it later writes to a parcel, and the same holds for every getter below. Returns
		// null when the field was not set.
		return OpenHrs;
	}

	/**
	 * This is a list of the methods of payment such as Amex, Visa, Discover, Debit, etc.
	 * @return this keyword's list of methods of payment accepted.
	 */
	public List<String> getMethodsOfPayment() {
		return MthdPmt;
	}

	/**
	 * This is the list of languages spoken for this listing.
	 * @return this list of languages spoken for this listing.
	 */
	public List<String> getLanguageSpoken() {
		return LangSpk;
	}

	/**
	 * This keyword field identifies the directions given for getting to this listing.
	 * @return this keyword's list of getting there.
	 */
	public List<String> getGettingThere() {
		return GetThr;
	}

	/**
	 * This keyword field identifies the products or services available for this listing.
	 * @return this keyword's list of products or services available.
	 */
	public List<String> getProductService() {
		return ProdServ;
	}

	/**
	 * This keyword field identifies specials for this listing.
	 * @return this keyword's list of specials.
	 */
	public List<String> getSpecial() {
		return Special;
	}

	/**
	 * This keyword field identifies the brands carried by this listing.
	 * @return this keyword's list of brands carried.
	 */
	public List<String> getBrandsCarried() {
		return BrndCrrd;
	}

	/**
	 * This keyword field identifies the type of cuisine this restaurant serves.
	 * @return this keyword's list of cuisine types.
	 */
	public List<String> getCuisineType() {
		return CuisineTp;
	}

	/**
	 * This keyword field identifies the atmosphere of this listing.
	 * @return this keyword's list of atmospheres.
	 */
	public List<String> getAtmosphere() {
		return Atmosphere;
	}

	/**
	 * This keyword field identifies the concerns of this listing.
	 * @return this keyword's list of concerns.
	 */
	public List<String> getConcerns() {
		return Concerns;
	}

	/**
	 * This keyword field identifies the domains of law this listing provides services for.
	 * @return this keyword's list of domains of law.
	 */
	public List<String> getDomainsofLaw() {
		return DomainsofLaw;
	}

	/**
	 * This keyword field identifies the features this listing has.
	 * @return this keyword's list of features.
	 */
	public List<String> getFeatures() {
		return Features;
	}

	/**
	 * This keyword field identifies the types of food this restaurant serves.
	 * @return this keyword's list of food types.
	 */
	public List<String> getFood() {
		return Food;
	}

	/**
	 * This keyword field identifies the packages this hotel provides.
	 * @return this keyword's list of packages.
	 */
	public List<String> getPackages() {
		return Packages;
	}

	/**
	 * This keyword field identifies the type of patients the doctors and dentists see.
	 * @return this keyword's list of types of patients.
	 */
	public List<String> getPatients() {
		return Patients;
	}

	/**
	 * This keyword field identifies what practices this listing provides for doctors and dentists.
	 * @return this keyword's list of practices.
	 */
	public List<String> getPractice() {
		return Practice;
	}

	/**
	 * This keyword field identifies the price range of this listing.
	 * @return this keyword's list of price ranges.
	 */
	public List<String> getPrice() {
		return Price;
	}

	/**
	 * This keyword field identifies the procedures the doctors and dentists provide.
	 * @return this keyword's list of procedures the doctors and dentists provide.
	 */
	public List<String> getProcedures() {
		return Procedures;
	}

	/**
	 * This keyword field identifies the what the rate is for this listing.
	 * @return this keyword's list of rates for this listing.
	 */
	public List<String> getRates() {
		return Rates;
	}

	/**
	 * This keyword field identifies the restaurants' specific type such as diner.
	 * @return this keyword's list of restaurant types.
	 */
	public List<String> getRestaurantType() {
		return RestaurantType;
	}

	/**
	 * This keyword field identifies the services the doctors and dentists provide.
	 * @return this keyword's list of services the doctors and dentist provide.
	 */
	public List<String> getServices() {
		return Services;
	}

	/**
	 * This keyword field identifies the specialists the doctors and dentists provide.
	 * @return this keyword's list of specialists the doctors and dentist provide.
	 */
	public List<String> getSpecialists() {
		return Specialists;
	}

	/**
	 * This keyword field identifies the number of stars the hotel has.
	 * @return this keyword's list of stars the hotel has.
	 */
	public List<String> getStars() {
		return Stars;
	}

	/**
	 * This keyword field identifies the type of treatments the doctors and dentists provide.
	 * @return this keyword's list of treatments the doctors and dentists provide.
	 */
	public List<String> getTreatments() {
		return Treatments;
	}

	/**
	 * This keyword field identifies the types of hotels.
	 * @return this keyword's list of types of hotels.
	 */
	public List<String> getTypeofHotel() {
		return TypeofHotel;
	}

	/**
	 * This keyword field identifies what text should be put on the listing page.
	 * @return this keyword's list of teaser text.
	 */
	public List<String> getTeaser() {
		return Teaser;
	}

	/**
	 * This is the keyword field that holds the caption
	 * of each photo that is displayed on the listing page.
	 * @return this keyword's list of photo captions.
	 */
	public List<String> getPhotoTag() {
		return PhotoTag;
	}

	/**
	 * This is the keyword field that holds the caption
	 * of each video that is displayed on the listing page.
	 * @return this keyword's list of video captions.
	 */
	public List<String> getVideoTag() {
		return VideoTag;
	}

	/**
	 * Custom keyword field.
	 * @return this keyword's custom 1 list.
	 */
	public List<String> getCustom1() {
		return Custom1;
	}

	/**
	 * Custom keyword field.
	 * @return this keyword's custom 2 list.
	 */
	public List<String> getCustom2() {
		return Custom2;
	}

	/**
	 * Custom keyword field.
	 * @return this keyword's custom 3 list.
	 */
	public List<String> getCustom3() {
		return Custom3;
	}

	/**
	 * Additional teaser information.
	 * @return this keyword's extension teaser list.
	 */
	public List<String> getExtensionTeaser() {
		return ExTeaser;
	}
}
