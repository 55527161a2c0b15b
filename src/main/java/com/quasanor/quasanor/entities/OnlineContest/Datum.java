/*
 * Holds one contest entry as Moshi reads it from JSON, each field filled from the snake_case key
 * named in its @Json annotation. Every field is a boxed type or a list, so a key absent from the
 * reply leaves that field null rather than zero or false.
 */
package com.quasanor.quasanor.entities.OnlineContest;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A contest entry: the dog, its photo, its contest and whether the user has voted for it.
 */
public class Datum {

    @Json(name = "participant_id")
    private String participantId;
    @Json(name = "image")
    private String image;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "likes")
    private Integer likes;
    @Json(name = "is_liked")
    private Boolean isLiked;
    @Json(name = "registered_dog")
    private List<RegisteredDog> registeredDog;
    @Json(name = "contest")
    private List<Contest> contest;

    public String getParticipantId() {
        return participantId;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getLikes() {
        return likes;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public List<RegisteredDog> getRegisteredDog() {
        return registeredDog;
    }

    public List<Contest> getContest() {
        return contest;
    }

    /**
     * isLiked is the only field with a setter, so a vote can be shown on the object in memory
     * without parsing a new reply.
     */
    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }
}
