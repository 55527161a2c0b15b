package com.quasanor.quasanor.entities.BuyPet.buyPetChat;

import com.quasanor.quasanor.entities.BuyPet.Datum;
import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * A page of one thread's messages, newest first.
 */
public class BuyPetChatResponse {

    @Json(name = "buy_pet_messages")
    private Page<Datum> buyPetMessages;

    public Page<Datum> getBuyPetMessages() {
        return buyPetMessages;
    }
}
