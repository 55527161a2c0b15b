package com.quasanor.quasanor.entities.chat;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A message between the user and the team, or a broadcast. type is "text", "image" or "voice";
 * sentBy is "user" or "admin". Serializable so a pushed message can travel in an intent.
 */
public class Message implements Serializable {

    @Json(name = "message_id")
    private String messageId;
    @Json(name = "body")
    private String body;
    @Json(name = "type")
    private String type;
    @Json(name = "attachment")
    private String attachment;
    @Json(name = "sent_by")
    private String sentBy;
    @Json(name = "created_at")
    private String createdAt;

    public Message(String messageId, String body, String type, String attachment, String sentBy, String createdAt) {
        this.messageId = messageId;
        this.body = body;
        this.type = type;
        this.attachment = attachment;
        this.sentBy = sentBy;
        this.createdAt = createdAt;
    }

    public String getMessage_id() {
        return messageId;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getSentBy() {
        return sentBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
