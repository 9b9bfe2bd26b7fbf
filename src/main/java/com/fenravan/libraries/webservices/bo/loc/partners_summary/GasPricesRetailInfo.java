package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * Holds one GasPrice per fuel grade. Any grade is null unless set, so check each before reading
 * price or date.
 */
public class GasPricesRetailInfo {

    private GasPrice regular;
    private GasPrice midgrade;
    private GasPrice premium;
    private GasPrice diesel;

    /**
     * @return the regular
     */
    public GasPrice getRegular() {
        return regular;
    }

    /**
     * @return the midgrade
     */
    public GasPrice getMidgrade() {
        return midgrade;
    }

    /**
     * @return the premium
     */
    public GasPrice getPremium() {
        return premium;
    }

    /**
     * @return the diesel
     */
    public GasPrice getDiesel() {
        return diesel;
    }
}
