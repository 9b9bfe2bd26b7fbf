/*
 * Wraps the detail data of a single product response.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

public class STIProductDetails {
    private STIProductDetailsData data;

    public STIProductDetailsData getData() {
        return data;
    }
}
