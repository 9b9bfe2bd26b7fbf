/*
 * Gives the four fuel-grade prices of a partner summary by forwarding to the nested
 * GasPricesRetailInfo.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

public class GasPricesSummary {

    private String partnerId;
    /**
     * May be null; each getter checks it first, so every grade comes back null instead of
     * throwing.
     */
    private GasPricesRetailInfo RetailInfo;

    /**
     * @return the regular
     */
    public GasPrice getRegular() {
        return RetailInfo != null ? RetailInfo.getRegular() : null;
    }

    /**
     * @return the midgrade
     */
    public GasPrice getMidgrade() {
        return RetailInfo != null ? RetailInfo.getMidgrade() : null;
    }

    /**
     * @return the premium
     */
    public GasPrice getPremium() {
        return RetailInfo != null ? RetailInfo.getPremium() : null;
    }

    /**
     * @return the diesel
     */
    public GasPrice getDiesel() {
        return RetailInfo != null ? RetailInfo.getDiesel() : null;
    }

}
