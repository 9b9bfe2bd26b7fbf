/*
 * One page of list results: its listings, its page number and the total listing count.
 */
package com.fenravan.libraries.webservices.bo;

import java.util.List;

public interface ListResultsPage {
    List<?> getListings();
    int getPageNumber();
    int getTotalListings();
}
