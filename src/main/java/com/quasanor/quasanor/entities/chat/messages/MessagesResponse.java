/*
 * Wraps the "messages" key of a chat reply in a Page of Message, which Moshi reads. The type adds
 * no logic of its own.
 */
package com.quasanor.quasanor.entities.chat.messages;

import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * A page of messages, newest first.
 */
public class MessagesResponse {

    @Json(name = "messages")
    private Page<Message> messages;

    public Page<Message> getMessages() {
        return messages;
    }
}
