/*
 * Wraps the videos key as a list of fetchVideos Datum entries; unlike the paged replies it carries
 * no last page number.
 */
package com.quasanor.quasanor.entities.advanceVideo;

import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.squareup.moshi.Json;

import java.util.List;

public class AdvanceVideoResponse {

    @Json(name = "videos")
    private List<Datum> videos;

    public List<Datum> getVideos() {
        return videos;
    }
}
