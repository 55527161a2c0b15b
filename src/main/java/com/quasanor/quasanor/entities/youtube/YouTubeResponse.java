package com.quasanor.quasanor.entities.youtube;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of YouTube Data API v3 search results. nextPageToken is absent on the last page.
 */
public class YouTubeResponse {

    @Json(name = "nextPageToken")
    private String nextPageToken;
    @Json(name = "items")
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
