/*
 * Pairs a result's Id, which holds its videoId, with its Snippet. getVideoImageLink walks the
 * snippet's thumbnails to pick one URL.
 */
package com.quasanor.quasanor.entities.youtube;

import com.squareup.moshi.Json;

/**
 * One search result.
 */
public class Item {

    @Json(name = "id")
    private Id id;
    @Json(name = "snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    /**
     * The largest thumbnail the result has, or null when it has none.
     */
    public String getVideoImageLink() {
        // A missing snippet or missing thumbnails both end in null, with no NullPointerException.
        Snippet.Thumbnails t = snippet == null ? null : snippet.getThumbnails();
        if (t == null)
            return null;
        // Tries high, then medium, then default. For example, with only medium and default
        // present, medium's URL is returned.
        Snippet.Thumbnail best = t.getHigh() != null ? t.getHigh()
                : t.getMedium() != null ? t.getMedium() : t.getDefault();
        return best == null ? null : best.getUrl();
    }

    public static class Id {
        @Json(name = "videoId")
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
