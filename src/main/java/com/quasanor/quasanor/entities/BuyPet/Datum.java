/*
 * Holds one buy-pet chat message, mapped by Moshi from snake_case JSON keys such as thread_id and
 * message_id, or built locally through the nine-argument constructor. The isSent flag has no JSON
 * key of its own. Which constructor builds the object decides its starting value, and setSent can
 * change it afterwards.
 */
package com.quasanor.quasanor.entities.BuyPet;

import com.squareup.moshi.Json;

public class Datum {

    @Json(name = "thread_id")
    private String threadId;
    @Json(name = "message_id")
    private String messageId;

    @Json(name = "message")
    private String message;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;
    @Json(name = "deleted_for")
    private Object deletedFor;

    @Json(name = "sender_id")
    private Integer senderId;
    @Json(name = "receiver_id")
    private Integer receiverId;
    @Json(name = "sender")
    private Sender sender;
    @Json(name = "receiver")
    private Receiver receiver;
    @Json(name = "pet_id")
    private String petId;

    @Json(name = "attachment")
    private String attachment ;
    @Json(name = "type")
    private String type ;

    /**
     * Starts false; the no-argument constructor and the boolean constructor override it, while the
     * nine-argument constructor leaves it false.
     */
    private boolean isSent = false;


    /**
     * Any instance made with no arguments counts as sent, including one a JSON reader creates
     * through this constructor.
     */
    public Datum() {
        isSent = true;
    }





    /**
     * Fills only the fields of a locally composed message, so senderId, receiverId, updatedAt and
     * deletedFor stay null, and isSent stays false from its initializer.
     */
    public Datum(String petId, String messageId, String message, String threadId ,
                 String createdAt, Sender sender, Receiver receiver, String type, String attachment) {

        this.petId = petId;
        this.messageId = messageId;
        this.message = message;
        this.threadId = threadId;
        this.createdAt = createdAt;
        this.sender = sender;
        this.receiver = receiver;
        this.type = type;

        this.attachment = attachment;

    }


    public Datum(boolean isSent) {
        this.isSent = isSent;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public String getMessageId() {
        return messageId;
    }


    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Sender getSender() {
        return sender;
    }



}
