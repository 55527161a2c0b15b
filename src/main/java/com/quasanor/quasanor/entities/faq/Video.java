/*
 * Holds one FAQ video entry as bound by Moshi, with its id, text, counters and five thumbnail URLs
 * at different sizes. Only the id and the thumbnail URLs have getters, so callers can reach the
 * video and pick an image size.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

public class Video {

    @Json(name = "video_id")
    private String videoId;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "published_at")
    private String publishedAt;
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
    /**
     * live and deleteOnAutoRefresh come straight from JSON numbers as Integer flags; each is null
     * when its key is absent.
     */
    @Json(name = "live")
    private Integer live;
    @Json(name = "view_count")
    private Integer viewCount;
    @Json(name = "like_count")
    private Integer likeCount;
    @Json(name = "dislike_count")
    private Integer dislikeCount;
    @Json(name = "comment_count")
    private Integer commentCount;
    /**
     * Kept as the raw string the server sends; nothing in this class parses it.
     */
    @Json(name = "duration")
    private String duration;
    @Json(name = "delete_on_auto_refresh")
    private Integer deleteOnAutoRefresh;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;

    public String getVideoId() {
        return videoId;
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
