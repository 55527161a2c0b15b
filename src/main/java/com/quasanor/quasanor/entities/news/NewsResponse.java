package com.quasanor.quasanor.entities.news;

import com.squareup.moshi.Json;

import java.util.List;

public class NewsResponse {

    @Json(name = "news")
    private Page news;

    public Page getNews() {
        return news;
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
