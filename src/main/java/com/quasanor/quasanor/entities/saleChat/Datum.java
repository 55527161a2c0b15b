package com.quasanor.quasanor.entities.saleChat;

import com.squareup.moshi.Json;

/**
 * A dog-sale chat message. A null body is an image in attachment.
 */
public class Datum {

    @Json(name = "message_id")
    private String messageId;
    @Json(name = "body")
    private String body;
    @Json(name = "attachment")
    private String attachment;
    @Json(name = "sent_by")
    private String sentBy;
    @Json(name = "created_at")
    private String createdAt;

    /**
     * True for a message made on this device, whose attachment is a local file path.
     */
    private transient boolean local;

    public Datum(String body, String attachment, String sentBy, String createdAt, boolean local) {
        this.body = body;
        this.attachment = attachment;
        this.sentBy = sentBy;
        this.createdAt = createdAt;
        this.local = local;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getBody() {
        return body;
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

    public boolean getLocal() {
        return local;
    }
}
