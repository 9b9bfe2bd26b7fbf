/*
 * Parcelable view of a deal or product: an id plus text fields such as title, body, URL and
 * prices, each read for a language passed as lang.
 */
package com.fenravan.libraries.webservices.bo;

import android.os.Parcelable;

public interface DealProductDetailsIntf extends Parcelable {
    String getId();

    String getBody(String lang);

    String getUrl(String lang);

    String getTitle(String lang);

    String getShortTitle(String lang);

    String getPrice(String lang);

    String getSavings(String lang);

    String getRegularPrice(String lang);
}
