package com.quasanor.quasanor.entities.BuyPet.buyPetChat;

import com.quasanor.quasanor.entities.BuyPet.Datum;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of one thread's messages, newest first.
 */
public class BuyPetChatResponse {

    @Json(name = "buy_pet_messages")
    private Page buyPetMessages;

    public Page getBuyPetMessages() {
        return buyPetMessages;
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
