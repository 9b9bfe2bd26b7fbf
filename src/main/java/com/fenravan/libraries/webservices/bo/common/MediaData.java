package com.fenravan.libraries.webservices.bo.common;

import android.os.Parcelable;

/**
 * Shared view of photos and videos, Parcelable so instances can be passed between components.
 */
public interface MediaData extends Parcelable {
    /**
     * @return the thumbnailUrl
     */
    String getThumbnailUrl();

    /**
     * @return the url
     */
    String getUrl();

    /**
     * @return the description
     */
    String getDescription();

    /**
     * @return the titleResource
     */
    int getTitleResourceId();

    /**
     * @return the brandResourceId
     */
    int getBrandResourceId();

}
