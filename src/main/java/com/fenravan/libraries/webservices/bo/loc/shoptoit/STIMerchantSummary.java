/*
 * Holds a merchant's product summaries and partner id; getProducts gives out the stored list
 * through DataHelper.unmodifiableList.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

public class STIMerchantSummary {
	private String partnerId;
	private int total_products;
	private List<STIProductSummary> data;

	public List<STIProductSummary> getProducts() {
		return DataHelper.unmodifiableList(data);
	}

	public String getPartnerId() {
		return partnerId;
	}
}
