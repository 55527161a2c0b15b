package com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * A page of the user's buy-pet chat threads.
 */
public class BuyPetChatHomeResponse {

    @Json(name = "threads")
    private Page<Datum> threads;

    public Page<Datum> getThreads() {
        return threads;
    }
}
