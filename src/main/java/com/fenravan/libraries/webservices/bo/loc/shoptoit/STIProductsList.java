/*
 * Offers one page of product results both as typed products and through ListResultsPage. The page
 * number and the total come from the pager and are 0 when no pager is present.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

import com.fenravan.libraries.webservices.bo.ListResultsPage;
import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

public class STIProductsList implements ListResultsPage {
private List<STIProductSummary> data;
private Pager pager;

public List<STIProductSummary> getProducts() {
    return DataHelper.unmodifiableList(data);
}

@Override
public int getPageNumber() {
    return pager != null ? pager.getPage() : 0;
}

@Override
public List<?> getListings() {
   return getProducts();
}

@Override
public int getTotalListings() {
   return pager != null ? pager.getTotal() : 0;
}

}
