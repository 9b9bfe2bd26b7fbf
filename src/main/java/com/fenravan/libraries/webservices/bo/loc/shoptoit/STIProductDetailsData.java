/*
 * Holds the full details of one product together with the local and online merchants that offer
 * it. Simple getters expose the id, the name, the unscaled media URL as the image URL, and the
 * long description. getUrlForBusinessId resolves a merchant's jump-to URL by matching its sti_id.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

import android.text.TextUtils;

import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

public class STIProductDetailsData {
    private String id;
    private String name;
    private String shortDescription;
    private String longDescription;
    private String type;
    private String unscaledMediaUrl;
    private String thumbUrl;
    private String detailUrl;
    private String clipUrl;
    private String productUrl;
    private List<STIProductMerchant> online;
    private List<STIProductMerchant> local;
    private int merchantsCount;
    private double minPrice;
    private double maxPrice;

    public String getId(){return id;}
    public String getName(){return name;}
    public String getImageUrl(){ return unscaledMediaUrl;}
    public String getDescription(){return longDescription;}

    /**
     * Looks up the jump-to URL of the merchant with the given id, searching
     * local merchants first, then online ones.
     */
    public String getUrlForBusinessId(String businessId)
    {
        // Stays the empty string when businessId is null or empty or when no merchant matches.
        String url ="";

        // The first local match returns at once, so an online merchant with the same sti_id is
        // never reached.
        for(STIProductMerchant merchant:DataHelper.unmodifiableList(local)) {
            // The emptiness check comes before equals, so a null businessId never throws; a
            // merchant with a null sti_id simply fails to match.
            if (!TextUtils.isEmpty(businessId) && businessId.equals(merchant.getSti_id())) {
                url = merchant.getJumpToUrl();
                return url;
            }
        }

        for(STIProductMerchant merchant:DataHelper.unmodifiableList(online)) {
            if (!TextUtils.isEmpty(businessId) && businessId.equals(merchant.getSti_id())) {
                url = merchant.getJumpToUrl();
                return url;
            }
        }

        return url;
    }


}
