/*
 * A single answer to a Faq. It ties a title and description to a video, both by videoId and
 * through the nested video object that Moshi reads.
 */
package com.quasanor.quasanor.entities.faq;

import com.squareup.moshi.Json;

public class FaqAnswer {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "video_id")
    private String videoId;
    @Json(name = "video")
    private Video video;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoId() {
        return videoId;
    }

    public Video getVideo() {
        return video;
    }
}
