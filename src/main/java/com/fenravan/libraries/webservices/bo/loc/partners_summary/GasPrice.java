/*
 * Holds the price of one fuel grade together with its date, both read-only.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_summary;

import java.util.Date;

public class GasPrice {

    private double price;
    private Date date;

    /**
     * @return the price
     */
    public double getPrice() {
        return price;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }
}
