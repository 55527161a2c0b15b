package com.quasanor.quasanor.entities.saleChat;

import com.squareup.moshi.Json;

import java.util.List;

public class SaleChatMessageResponse {

    @Json(name = "messages")
    private Page messages;

    public Page getMessages() {
        return messages;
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
