package com.quasanor.quasanor.entities.freeDogs;

import com.squareup.moshi.Json;

import java.util.List;

public class FreeDogsResponse {

    @Json(name = "free_dogs")
    private Page freeDogs;

    public Page getFreeDogs() {
        return freeDogs;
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
