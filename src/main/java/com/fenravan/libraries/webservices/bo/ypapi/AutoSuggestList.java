/*
 * Holds the list of suggested values and hands it out as a read-only view.
 */
package com.fenravan.libraries.webservices.bo.ypapi;

import com.fenravan.libraries.webservices.bo.ypapi.data.SuggestedValue;

import java.util.Collections;
import java.util.List;

public class AutoSuggestList {
    private List<SuggestedValue> suggestedValues;

    /**
     * Callers cannot change the list through this view; a null list makes
     * Collections.unmodifiableList throw NullPointerException.
     */
    public List<SuggestedValue> getSuggestedValues() {
        return Collections.unmodifiableList(suggestedValues);
    }
}
