package com.quasanor.quasanor.entities.fetchVideos;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of videos, or all results of a video search.
 */
public class VideoResponse {

    @Json(name = "videos")
    private Page videos;

    public Page getVideos() {
        return videos;
    }

    public static class Page {
        @Json(name = "data")
        private List<Datum> data;
        @Json(name = "last_page")
        private Integer lastPage;

        public List<Datum> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
