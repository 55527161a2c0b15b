package com.quasanor.quasanor.entities.chat.messages;

import com.quasanor.quasanor.entities.chat.Message;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of messages, newest first.
 */
public class MessagesResponse {

    @Json(name = "messages")
    private Page messages;

    public Page getMessages() {
        return messages;
    }

    public static class Page {
        @Json(name = "data")
        private List<Message> data;
        @Json(name = "last_page")
        private Integer lastPage;

        public List<Message> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
