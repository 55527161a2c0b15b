package com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of the user's buy-pet chat threads.
 */
public class BuyPetChatHomeResponse {

    @Json(name = "threads")
    private Page threads;

    public Page getThreads() {
        return threads;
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
