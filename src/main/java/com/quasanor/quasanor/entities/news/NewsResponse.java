/*
 * Wraps the news key as a Page of news Datum stories, read by Moshi.
 */
package com.quasanor.quasanor.entities.news;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

public class NewsResponse {

    @Json(name = "news")
    private Page<Datum> news;

    public Page<Datum> getNews() {
        return news;
    }
}
