package com.quasanor.quasanor.entities.DogOnSale;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The user's dog-sale posts.
 */
public class DogOnSaleResponse {

    @Json(name = "breeds")
    private Page breeds;

    public Page getBreeds() {
        return breeds;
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
