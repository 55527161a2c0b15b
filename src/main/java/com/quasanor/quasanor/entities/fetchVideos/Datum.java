/*
 * One video row of VideoResponse's page, read by Moshi from snake_case keys into plain fields with
 * getters. No value is checked or converted here, so duration stays the server's string.
 */
package com.quasanor.quasanor.entities.fetchVideos;

import com.squareup.moshi.Json;

/**
 * One channel video. Any thumbnail may be null.
 */
public class Datum {

    @Json(name = "video_id")
    private String videoId;
    @Json(name = "title")
    private String title;
    @Json(name = "duration")
    private String duration;
    /**
     * The counts are boxed Integer, so a missing count reads as null, not 0. Unboxing one without
     * a check throws NullPointerException.
     */
    @Json(name = "view_count")
    private Integer viewCount;
    @Json(name = "like_count")
    private Integer likeCount;
    @Json(name = "dislike_count")
    private Integer dislikeCount;
    /**
     * There are five sizes, each read from its own key and each possibly null. Picking an image
     * therefore means trying another size when one is missing.
     */
    @Json(name = "thumbnail_default")
    private String thumbnailDefault;
    @Json(name = "thumbnail_medium")
    private String thumbnailMedium;
    @Json(name = "thumbnail_high")
    private String thumbnailHigh;
    @Json(name = "thumbnail_standard")
    private String thumbnailStandard;
    @Json(name = "thumbnail_maxres")
    private String thumbnailMaxres;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getDislikeCount() {
        return dislikeCount;
    }

    public String getThumbnailDefault() {
        return thumbnailDefault;
    }

    public String getThumbnailMedium() {
        return thumbnailMedium;
    }

    public String getThumbnailHigh() {
        return thumbnailHigh;
    }

    public String getThumbnailStandard() {
        return thumbnailStandard;
    }

    public String getThumbnailMaxres() {
        return thumbnailMaxres;
    }
}
