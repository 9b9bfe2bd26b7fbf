package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.bo.loc.shoptoit.STIMerchantSummary;

/**
 * Data model for merchant partners summary data.
 */
public class MerchantPartners {
    /**
     * Every getter returns null when data is absent, and also when that partner's section is
     * missing.
     */
    private MerchantPartnersData data;

    /**
     * @return the foursquare {@link FoursquareSummary} summary content
     */
    public FoursquareSummary getFoursquareSummary() {
        return data != null ? data.foursquare : null;
    }

    /**
     * @return the tripAdvisor summary {@link TripAdvisorSummary} content
     */
    public TripAdvisorSummary getTripAdvisorSummary() {
        return data != null ? data.trip_advisor : null;
    }

    /**
     * @return the openTable summary {@link OpenTable} content
     */
    public OpenTable getOpenTable() {
        return data != null ? data.open_table : null;
    }

    /**
     * @return the locu summary {@link LocuMenu} content
     */
    public LocuMenu getLocuMenu() {
        return data != null ? data.locu : null;
    }

    /**
     * The shop-to-it and gas price sections follow the same null rule as the partners above.
     */
    public STIMerchantSummary getShopToItSummary() {
        return data != null ? data.shoptoit : null;
    }

    public GasPricesSummary getGasPriceSummary() {
        return data != null ? data.gasprices : null;
    }
}
