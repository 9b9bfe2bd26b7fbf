/*
 * Read-only paging figures of a list response; STIProductsList reads the page and total from it
 * and uses 0 for both when no pager is present.
 */
package com.fenravan.libraries.webservices.bo.loc.shoptoit;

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

	public int getTotal_on_page() {
		return total_on_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public int getPage() {
		return page;
	}
}
