/*
 * Package-private holder of one optional summary per partner, read by MerchantPartners through
 * getters that return null when this holder itself is absent.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import com.fenravan.libraries.webservices.bo.loc.shoptoit.STIMerchantSummary;

class MerchantPartnersData {
    FoursquareSummary foursquare;
    TripAdvisorSummary trip_advisor;
    OpenTable open_table;
    LocuMenu locu;
    STIMerchantSummary shoptoit;
    GasPricesSummary gasprices;
}
