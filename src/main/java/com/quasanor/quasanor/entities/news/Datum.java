/*
 * One news story read by Moshi. created_at stays a raw string, and sub_news_items becomes a list
 * of SubNewsItem objects.
 */
package com.quasanor.quasanor.entities.news;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A news story and its sub-stories.
 */
public class Datum {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "image")
    private String image;
    @Json(name = "created_at")
    private String createdAt;
    /**
     * Null when the key is absent, which differs from a story whose list is empty.
     */
    @Json(name = "sub_news_items")
    private List<SubNewsItem> subNewsItems;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<SubNewsItem> getSubNewsItems() {
        return subNewsItems;
    }
}
