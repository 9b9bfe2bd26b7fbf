/*
 * Represents one deal and exposes it through DealProductDetailsIntf. A deal has ids, flags, an
 * expiry date, a score, a Translation, and lists of tags, categories, images and merchants. Every
 * getter that takes a language code goes through getLocalizedContent, which picks one
 * DCRLocalizedContent, and each returns null when there is no content. The merchant lookups scan
 * the merchant list in order and return the first match, or an empty string if none matches. The
 * Parcel constructor and writeToParcel must agree on field order and on the presence byte before
 * each list.
 */
package com.fenravan.libraries.webservices.bo.dcr;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenravan.libraries.webservices.bo.DealProductDetailsIntf;
import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DCRDeal implements DealProductDetailsIntf, Parcelable {
    private String id;
    private String is_coupon;
    private String redemption;
    private String creator_id;
    private String assigned_id;
    private String site_id;
    private String main_category_id;
    private boolean is_sponsored;
    private boolean allow_comments;
    private Date expires_at;
    private int score;
    private String popularity;
    private DCRTranslation Translation;
    private List<DCRDealTag> Tags;
    private List<DCRCategories> Categories;
    private List<DCRImages> Images;
    private List<DCRMerchants> Merchants;

    /**
     * Returns the {@link DCRLocalizedContent} for the requested language
     *
     * @param langCode Language code used for translation
     * @return {@link DCRLocalizedContent}
     */
    private DCRLocalizedContent getLocalizedContent(String langCode) {
        // Only the exact code "fr" selects French. Null or any other value, including "FR" or
        // "fr-CA", falls back to English.
        // A deal without a Translation has no content in either language.
        if (Translation == null) {
            return null;
        }
        return langCode != null && langCode.equals("fr") ? Translation.getFrenchTranslation() : Translation.getEnglishTranslation();
    }

    public List<DCRImages> getImages() {
        return Images;
    }

    public Date getExpirationDate() {
        return expires_at;
    }

    /**
     * Uses only the first image. Returns an empty string when the list is null, empty, or starts
     * with a null entry. Otherwise it returns that image's id as it is, which may itself be null.
     */
    public String getDealImageId() {
        String dealImageId = "";

        if (getImages() != null && getImages().size() > 0 && getImages().get(0) != null) {
            dealImageId = getImages().get(0).getId();
        }

        return dealImageId;
    }

    public List<DCRDealTag> getTags() {
        return DataHelper.unmodifiableList(Tags);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle(String langCode) {
        // Each localized getter below follows this pattern. When no content is found for the
        // chosen language, it returns null instead of throwing.
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getTitle() : null;
    }

    @Override
    public String getShortTitle(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getShort_title() : null;
    }

    @Override
    public String getSavings(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getSavings() : null;
    }

    @Override
    public String getRegularPrice(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getRegular_price() : null;
    }

    @Override
    public String getPrice(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getPrice() : null;
    }

    @Override
    public String getBody(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getBody() : null;
    }

    @Override
    public String getUrl(String langCode) {
        DCRLocalizedContent content = getLocalizedContent(langCode);
        return content != null ? content.getUrl() : null;
    }

    public String getMainCategoryId() {
        return main_category_id;
    }

    public List<DCRCategories> getCategories() {
        return Categories;
    }

    /**
     * Returns the English name of the first merchant whose translation has English content, even
     * if that name is null. French names are never read, and an empty string is returned when no
     * merchant qualifies.
     */
    public String getMerchantName() {
        String name;

        for (DCRMerchants m : DataHelper.unmodifiableList(Merchants)) {
            if (m != null && m.getTranslation() != null && m.getTranslation().getEn() != null) {
                name = m.getTranslation().getEn().getName();
                return name;
            }
        }
        name = "";
        return name;
    }

    public String getMerchantYpId() {
        String ypId;

        // TextUtils.isEmpty treats null and empty alike, so merchants without a usable yp id are
        // skipped and the first non-empty one wins.
        for (DCRMerchants m : DataHelper.unmodifiableList(Merchants)) {
            if (m != null && !TextUtils.isEmpty(m.getYpId())) {
                ypId = m.getYpId();
                return ypId;
            }
        }
        ypId = "";
        return ypId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The presence byte before each list tells a
     * null list apart from an empty one.
     */
    protected DCRDeal(Parcel in) {
        id = in.readString();
        is_coupon = in.readString();
        redemption = in.readString();
        creator_id = in.readString();
        assigned_id = in.readString();
        site_id = in.readString();
        main_category_id = in.readString();
        is_sponsored = in.readByte() != 0;
        allow_comments = in.readByte() != 0;
        // -1 stands for a null date; any other value is milliseconds since the epoch.
        long tmpExpires_at = in.readLong();
        expires_at = tmpExpires_at != -1 ? new Date(tmpExpires_at) : null;
        score = in.readInt();
        popularity = in.readString();
        // readValue restores the Translation, or null, from the type tag that writeValue stored.
        // It needs the class loader to find the class.
        Translation = (DCRTranslation) in.readValue(DCRTranslation.class.getClassLoader());
        // Only 0x01 means a list follows. On any other byte the list stays null and no list data
        // is read.
        if (in.readByte() == 0x01) {
            Tags = new ArrayList<DCRDealTag>();
            in.readList(Tags, DCRDealTag.class.getClassLoader());
        } else {
            Tags = null;
        }
        if (in.readByte() == 0x01) {
            Categories = new ArrayList<DCRCategories>();
            in.readList(Categories, DCRCategories.class.getClassLoader());
        } else {
            Categories = null;
        }
        if (in.readByte() == 0x01) {
            Images = new ArrayList<DCRImages>();
            in.readList(Images, DCRImages.class.getClassLoader());
        } else {
            Images = null;
        }
        if (in.readByte() == 0x01) {
            Merchants = new ArrayList<DCRMerchants>();
            in.readList(Merchants, DCRMerchants.class.getClassLoader());
        } else {
            Merchants = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(is_coupon);
        dest.writeString(redemption);
        dest.writeString(creator_id);
        dest.writeString(assigned_id);
        dest.writeString(site_id);
        dest.writeString(main_category_id);
        // Booleans are written as 0x01 or 0x00, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (is_sponsored ? 0x01 : 0x00));
        dest.writeByte((byte) (allow_comments ? 0x01 : 0x00));
        dest.writeLong(expires_at != null ? expires_at.getTime() : -1);
        dest.writeInt(score);
        dest.writeString(popularity);
        dest.writeValue(Translation);
        // Each list is preceded by a presence byte so that a null list comes back as null. Any
        // reordering of these blocks must be mirrored in the constructor.
        if (Tags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Tags);
        }
        if (Categories == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Categories);
        }
        if (Images == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Images);
        }
        if (Merchants == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Merchants);
        }
    }

    /**
     * Android calls this creator to rebuild a DCRDeal, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<DCRDeal> CREATOR = new Parcelable.Creator<DCRDeal>() {
        @Override
        public DCRDeal createFromParcel(Parcel in) {
            return new DCRDeal(in);
        }

        @Override
        public DCRDeal[] newArray(int size) {
            return new DCRDeal[size];
        }
    };
}
