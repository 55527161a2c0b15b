/*
 * Describes one buy-pet chat thread as read by Moshi: the two participants, the pet being
 * discussed, a separate unread count for each participant and the messages of the thread. Getters
 * expose the thread data, and setters let a caller change the id, pet, counts and timestamps of an
 * entry in place. The unread counts are kept per side, so a caller picks the count that matches
 * which participant it is, user1 or user2.
 */
package com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome;

import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.User1;
import com.quasanor.quasanor.entities.BuyPet.User2;
import com.squareup.moshi.Json;

import java.util.List;

public class Datum {

    @Json(name = "user_id2")
    private Integer userId2;
    @Json(name = "thread_id")
    private String threadId;
    @Json(name = "pet_id")
    private Integer petId;
    /**
     * Unread count for the participant held in user1 and userId1; the field after it belongs to
     * user2.
     */
    @Json(name = "unread_message_count_user1")
    private Integer unreadMessageCountUser1;
    @Json(name = "unread_message_count_user2")
    private Integer unreadMessageCountUser2;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "updated_at")
    private String updatedAt;
    @Json(name = "user_id1")
    private Integer userId1;
    /**
     * Null when neither the JSON nor the constructor supplies a list, so callers check it before
     * iterating.
     */
    @Json(name = "one_buy_pet_messages")
    private List<OneBuyPetMessage> oneBuyPetMessages = null;




    @Json(name = "user1")
    private User1 user1;
    @Json(name = "user2")
    private User2 user2;
    @Json(name = "buy_pet")
    private BuyPet buyPet;

    /**
     * Builds a thread entry without JSON. userId1, userId2, petId and updatedAt are not passed
     * here, so getUserId2 and getPetId return null for such objects.
     */
    public Datum(String threadId, Integer unreadMessageCountUser1,
                 Integer unreadMessageCountUser2, String createdAt,
                 User1 user1, User2 user2, BuyPet buyPet,
                 List<OneBuyPetMessage> oneBuyPetMessages) {

        this.threadId = threadId;
        this.unreadMessageCountUser1 = unreadMessageCountUser1;
        this.unreadMessageCountUser2 = unreadMessageCountUser2;
        this.createdAt = createdAt;
        this.user1 = user1;
        this.user2 = user2;
        this.buyPet = buyPet;
        this.oneBuyPetMessages = oneBuyPetMessages;

    }

    public Integer getUserId2() {
        return userId2;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public Integer getPetId() {
        return petId;
    }

    public void setPetId(Integer petId) {
        this.petId = petId;
    }

    public Integer getUnreadMessageCountUser1() {
        return unreadMessageCountUser1;
    }

    /**
     * Integer rather than int, so null means no count was supplied; unboxing a null count into an
     * int throws a NullPointerException.
     */
    public void setUnreadMessageCountUser1(Integer unreadMessageCountUser1) {
        this.unreadMessageCountUser1 = unreadMessageCountUser1;
    }

    public Integer getUnreadMessageCountUser2() {
        return unreadMessageCountUser2;
    }

    public void setUnreadMessageCountUser2(Integer unreadMessageCountUser2) {
        this.unreadMessageCountUser2 = unreadMessageCountUser2;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }



    public User1 getUser1() {
        return user1;
    }





    public User2 getUser2() {
        return user2;
    }





    public BuyPet getBuyPet() {
        return buyPet;
    }

    public List<OneBuyPetMessage> getOneBuyPetMessages() {
        return oneBuyPetMessages;
    }
}
