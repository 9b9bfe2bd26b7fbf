/*
 * Paging block of a gas station response; only the current page number and the overall result
 * total are exposed.
 */
package com.fenravan.libraries.webservices.bo.loc.gas;

class Pager {
    private int total;
    private int count;
    private int total_on_page;
    private int total_pages;
    private int page;

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }
}
