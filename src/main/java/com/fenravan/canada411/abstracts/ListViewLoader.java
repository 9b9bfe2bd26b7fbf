/*
 * Contract for loading pages of list items, plus a shared saved-state key.
 */
package com.fenravan.canada411.abstracts;

public interface ListViewLoader {

    String SAVE_STATE_ITEMS = "SaveStateItems";

    void loadMoreItems(int pageNumber, int pageCount);
}
