/*
 * Converts photo and video objects from several sources into the shared PhotoData and VideoData
 * types. It copies their URLs and description and adds the title and brand resource ids the caller
 * passes.
 */
package com.fenravan.libraries.webservices.bo.common;

import com.fenravan.libraries.webservices.bo.loc.partners_summary.FoursquareSummaryPhoto;
import com.fenravan.libraries.webservices.bo.loc.partners_summary.TripAdvisorSummaryPhoto;
import com.fenravan.libraries.webservices.bo.ypapi.data.Photo;
import com.fenravan.libraries.webservices.bo.ypapi.data.Video;

public class MediaHelper {

    /*
     * Photo
     */

    public static PhotoData convertPhoto(Photo photo, int titleResourceId, int brandResourceId) {
        // Each photo converter passes its single photo URL for both URL arguments. The two
        // summary-photo sources also get an empty description.
        return new PhotoData(photo.getUrl(), photo.getUrl(), photo.getDescription(), titleResourceId, brandResourceId);
    }

    public static PhotoData convertPhoto(TripAdvisorSummaryPhoto photo, int titleResourceId, int brandResourceId) {
        return new PhotoData(photo.getUrl(), photo.getUrl(), "", titleResourceId, brandResourceId);
    }

    public static PhotoData convertPhoto(FoursquareSummaryPhoto photo, int titleResourceId, int brandResourceId) {
        return new PhotoData(photo.getUrl(), photo.getUrl(), "", titleResourceId, brandResourceId);
    }

    /*
     * Video
     */
    public static VideoData convertVideo(Video video, int titleResourceId, int brandResourceId) {
        // Passes the universal URL and the thumbnail URL separately, and a fixed 0L as the last
        // VideoData argument.
        return new VideoData(video.getUniversalUrl(), video.getThmbUrl(), video.getDescription(), titleResourceId, brandResourceId, 0L);
    }
}
