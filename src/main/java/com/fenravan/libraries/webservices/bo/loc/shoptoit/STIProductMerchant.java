/*
 * Describes one merchant offering a product: ids, name, price, sale flag, jump-to and logo URLs,
 * distance and location id. STIProductDetailsData matches merchants by getSti_id and returns their
 * getJumpToUrl.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

public class STIProductMerchant {
    private String id;
    private String name;
    private double price;
    private boolean isOnSale;
    private String jumpToUrl;
    private String logoUrl;
    private double distance;
    private String locationId;
    private String sti_id;

    public String getId() {  return id;}
    public String getName() {return name;}
    public double getPrice() {return price;}
    public boolean isOnSale() { return isOnSale;}
    public String getJumpToUrl() {return jumpToUrl;}
    public String getLogoUrl() {return logoUrl;}
    public double getDistance() {return distance;}
    public String getLocationId() {return locationId;}
    public String getSti_id() {return sti_id;}
}
