/*
 * Paging block with the overall total, count, total on page, total pages and current page number;
 * FoodTruckList reads its page and total for the ListResultsPage values.
 */
package com.fenravan.libraries.webservices.bo.loc.partners_full;

public class Pager {
    private int total;
    private int count;
    private int total_on_page;
    private int total_pages;
    private int page;

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public int getTotalOnPage() {
        return total_on_page;
    }

    public int getTotalPages() {
        return total_pages;
    }

    public int getPage() {
        return page;
    }
}
