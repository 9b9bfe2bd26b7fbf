/*
 * Plain holder pairing a deal with its merchant summary; popularity and deal_id have no getters.
 */
package com.fenravan.libraries.webservices.bo.dcr;

public class DealMerchant {

    private String popularity;
    private String deal_id;

    private DCRDeal Deal;
    private MerchantSummary Merchant;

    public DCRDeal getDeal() {
        return Deal;
    }

    public MerchantSummary getMerchant() {
        return Merchant;
    }
}
