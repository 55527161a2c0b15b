/*
 * Wraps the messages key as a Page of sale-chat Datum messages, read by Moshi.
 */
package com.quasanor.quasanor.entities.saleChat;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

public class SaleChatMessageResponse {

    @Json(name = "messages")
    private Page<Datum> messages;

    public Page<Datum> getMessages() {
        return messages;
    }
}
