/*
 * Presents a page of gas station results and its paging totals through ListResultsPage, giving 0
 * for both page number and total when no pager was supplied.
 */
package com.fenravan.libraries.webservices.bo.loc.gas;

import com.fenravan.libraries.webservices.bo.ListResultsPage;
import com.fenravan.libraries.webservices.helper.DataHelper;

import java.util.List;

public class GasPriceListResultsPage implements ListResultsPage {
    private Pager pager;
    private List<GasStation> data;

    @Override
    public int getPageNumber() {
        return pager != null ? pager.getPage() : 0;
    }

    @Override
    public List<GasStation> getListings() {
        return DataHelper.unmodifiableList(data);
    }

    @Override
    public int getTotalListings() {
        return pager != null ? pager.getTotal() : 0;
    }
}
