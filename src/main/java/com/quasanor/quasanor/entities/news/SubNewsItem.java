/*
 * One section of a news story, nested in the story's sub_news_items list; each section has its own
 * subtitle, description and image.
 */
package com.quasanor.quasanor.entities.news;

import com.squareup.moshi.Json;

public class SubNewsItem {

    @Json(name = "subtitle")
    private String subtitle;
    @Json(name = "description")
    private String description;
    @Json(name = "image")
    private String image;

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
