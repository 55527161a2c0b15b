package com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome;

import com.squareup.moshi.Json;

/**
 * A thread's message as the chat home list shows it. A null message is an image.
 */
public class OneBuyPetMessage {

    @Json(name = "message")
    private String message;
    @Json(name = "created_at")
    private String createdAt;

    public OneBuyPetMessage(String message, String createdAt) {
        this.message = message;
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
