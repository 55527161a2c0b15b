/*
 * Maps one registered dog from JSON via Moshi's @Json key names, with its Contest list read from
 * the key data. Apart from selected, every field has only a getter, so those values change only
 * when a new reply is parsed.
 */
package com.quasanor.quasanor.entities.OnlineContest;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A dog the user registered, with the contests it has entered (data).
 */
public class RegisteredDog {

    @Json(name = "dog_registration_id")
    private String dogRegistrationId;
    @Json(name = "dog_name")
    private String dogName;
    @Json(name = "breed")
    private String breed;
    @Json(name = "dob")
    private String dob;
    @Json(name = "gender")
    private String gender;
    @Json(name = "dog_image")
    private String dogImage;
    @Json(name = "data")
    private List<Contest> data;

    /**
     * Picked on screen only; never sent or read as JSON.
     */
    private transient boolean selected;

    public String getDogRegistrationId() {
        return dogRegistrationId;
    }

    public String getDogName() {
        return dogName;
    }

    public String getBreed() {
        return breed;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getDogImage() {
        return dogImage;
    }

    public List<Contest> getData() {
        return data;
    }

    /**
     * selected is a primitive boolean, so every freshly parsed dog starts unselected (false) until
     * setSelected is called.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
