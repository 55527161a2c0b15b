/*
 * Wraps the thread found for two users and a pet, as read by Moshi. The nested MessageThread holds
 * the thread id, its creation time as a string, and a list of message records of the BuyPet Datum
 * type. Any part is null when its key is missing.
 */
package com.quasanor.quasanor.entities.BuyPet.BuyPetCheckThread;

import com.quasanor.quasanor.entities.BuyPet.Datum;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * The existing thread between two users about one pet, with its latest messages.
 */
public class BuyPetCheckThreadResponse {

    @Json(name = "message_thread")
    private MessageThread messageThread;

    public MessageThread getMessageThread() {
        return messageThread;
    }

    public static class MessageThread {
        @Json(name = "thread_id")
        private String threadId;
        @Json(name = "created_at")
        private String createdAt;
        /**
         * The element type is the message Datum from the BuyPet package, not the breed Datum.
         */
        @Json(name = "twenty_buy_pet_messages")
        private List<Datum> twentyBuyPetMessages;

        public String getThreadId() {
            return threadId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<Datum> getTwentyBuyPetMessages() {
            return twentyBuyPetMessages;
        }
    }
}
