package com.quasanor.quasanor.entities.fetchVideos;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * A page of videos, or all results of a video search.
 */
public class VideoResponse {

    @Json(name = "videos")
    private Page<Datum> videos;

    public Page<Datum> getVideos() {
        return videos;
    }
}
