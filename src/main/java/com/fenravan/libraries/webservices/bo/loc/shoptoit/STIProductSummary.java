/*
 * Presents a product summary as a DealProductDetailsIntf and lets it travel in a Parcel. Title
 * maps to name, price to the price string and URL to clipUrl. The language argument is ignored by
 * every accessor, and short title, savings, regular price and body always return empty strings.
 * writeToParcel writes all nine fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.DealProductDetailsIntf;

public class STIProductSummary implements DealProductDetailsIntf{

	private String id;
	private String name;
	private String clipUrl;
	private String thumbUrl;
	private int merchantsCount;
    private String unscaledMediaUrl;
	private double minPrice;
	private double maxPrice;
    private String price;

    @Override
    public String getId() { return this.id;}
    /**
     * Not one of the interface overrides; returns the unscaled media URL, while thumbUrl has no
     * getter.
     */
    public String getImageUrl(){ return unscaledMediaUrl;}

    @Override
    public String getPrice(String language) {
        return price;
    }

    @Override
    public String getTitle(String language) {
        return name;
    }

    @Override
    public String getShortTitle(String language) {
        return "";
    }

    @Override
    public String getSavings(String language) {
        return "";
    }

    @Override
    public String getRegularPrice(String language) {
        return "";
    }

    @Override
    public String getBody(String language) {
        return "";
    }

    @Override
    public String getUrl(String language) {
       return clipUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both at the same position, or later values are read from the wrong slots.
     */
    protected STIProductSummary(Parcel in) {
        id = in.readString();
        name = in.readString();
        clipUrl = in.readString();
        thumbUrl = in.readString();
        merchantsCount = in.readInt();
        unscaledMediaUrl = in.readString();
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
        price = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(clipUrl);
        dest.writeString(thumbUrl);
        dest.writeInt(merchantsCount);
        dest.writeString(unscaledMediaUrl);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeString(price);
    }

    public static final Parcelable.Creator<STIProductSummary> CREATOR = new Parcelable.Creator<STIProductSummary>() {
        @Override
        public STIProductSummary createFromParcel(Parcel in) {
            return new STIProductSummary(in);
        }

        @Override
        public STIProductSummary[] newArray(int size) {
            return new STIProductSummary[size];
        }
    };
}
