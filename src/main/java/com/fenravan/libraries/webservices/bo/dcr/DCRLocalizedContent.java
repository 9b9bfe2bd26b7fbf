/*
 * Holds the text of a deal in one language, in fields such as title, short_title, body, savings,
 * price and regular_price. DCRDeal picks one instance per language code and forwards its getters.
 * The class only carries values: they come from a Parcel and are exposed by getters. The Parcel
 * constructor and writeToParcel must list the fourteen fields in the same order.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;

public class DCRLocalizedContent implements Parcelable {
    private String id;
    /**
     * DCRDeal chooses the language from the caller's code and never compares it with this field.
     */
    private String lang;
    private String title;
    private String short_title;
    private String url;
    private String body;
    private String body_ext;
    private String synopsis;
    private String savings;
    private String restrictions;
    private String price;
    private String regular_price;
    private String attribution;
    private String slug;

    /**
     * Reads the fourteen strings in the order writeToParcel writes them. Each may be null, because
     * writeString and readString carry null through.
     */
    protected DCRLocalizedContent(Parcel in) {
        id = in.readString();
        lang = in.readString();
        title = in.readString();
        short_title = in.readString();
        url = in.readString();
        body = in.readString();
        body_ext = in.readString();
        synopsis = in.readString();
        savings = in.readString();
        restrictions = in.readString();
        price = in.readString();
        regular_price = in.readString();
        attribution = in.readString();
        slug = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the Parcel layout. Changing it without changing the constructor
     * shifts every later field into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lang);
        dest.writeString(title);
        dest.writeString(short_title);
        dest.writeString(url);
        dest.writeString(body);
        dest.writeString(body_ext);
        dest.writeString(synopsis);
        dest.writeString(savings);
        dest.writeString(restrictions);
        dest.writeString(price);
        dest.writeString(regular_price);
        dest.writeString(attribution);
        dest.writeString(slug);
    }

    /**
     * Android calls this creator to rebuild an instance, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<DCRLocalizedContent> CREATOR = new Parcelable.Creator<DCRLocalizedContent>() {
        @Override
        public DCRLocalizedContent createFromParcel(Parcel in) {
            return new DCRLocalizedContent(in);
        }

        @Override
        public DCRLocalizedContent[] newArray(int size) {
            return new DCRLocalizedContent[size];
        }
    };

    /**
     * @return the lang
     */
    public String getLang() {
        return lang;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        // DCRDeal.getTitle returns this for the chosen language, or null when that language has no
        // content.
        return title;
    }

    /**
     * @return the short_title
     */
    public String getShort_title() {
        // Read by DCRDeal.getShortTitle for the chosen language.
        return short_title;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @return the body_ext
     */
    public String getBody_ext() {
        return body_ext;
    }

    /**
     * @return the synopsis
     */
    public String getSynopsis() {
        return synopsis;
    }

    /**
     * @return the savings
     */
    public String getSavings() {
        return savings;
    }

    /**
     * @return the restrictions
     */
    public String getRestrictions() {
        return restrictions;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return the regular_price
     */
    public String getRegular_price() {
        // Read by DCRDeal.getRegularPrice, while getPrice feeds DCRDeal.getPrice.
        return regular_price;
    }

    /**
     * @return the attribution
     */
    public String getAttribution() {
        return attribution;
    }

    /**
     * @return the slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

}
