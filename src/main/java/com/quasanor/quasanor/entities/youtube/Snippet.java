/*
 * Holds the title, description and thumbnail set of one search result, read by Moshi. The nested
 * Thumbnails and Thumbnail classes mirror the nested JSON objects so Item can pick a URL.
 */
package com.quasanor.quasanor.entities.youtube;

import com.squareup.moshi.Json;

public class Snippet {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "thumbnails")
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public static class Thumbnails {
        @Json(name = "default")
        private Thumbnail defaultThumbnail;
        @Json(name = "medium")
        private Thumbnail medium;
        @Json(name = "high")
        private Thumbnail high;

        public Thumbnail getDefault() {
            return defaultThumbnail;
        }

        public Thumbnail getMedium() {
            return medium;
        }

        public Thumbnail getHigh() {
            return high;
        }
    }

    public static class Thumbnail {
        @Json(name = "url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
