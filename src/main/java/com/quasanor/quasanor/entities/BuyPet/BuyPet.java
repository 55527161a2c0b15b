/*
 * Holds a buy-pet ad and its poster, read by Moshi through the @Json names. Only the constructor
 * can set fields outside JSON parsing, and it sets just the id and images. The other fields stay
 * null unless JSON fills them.
 */
package com.quasanor.quasanor.entities.BuyPet;

import com.quasanor.quasanor.entities.User;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * A buy-pet ad and the user who posted it.
 */
public class BuyPet {

    @Json(name = "pet_id")
    private String petId;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "breed")
    private String breed;
    @Json(name = "dob")
    private String dob;
    @Json(name = "address")
    private String address;
    @Json(name = "contact")
    private String contact;
    /**
     * The poster as a nested User object, null when the key is absent.
     */
    @Json(name = "user")
    private User user;
    /**
     * Null when the key is absent, so callers must check for null before indexing into the list.
     */
    @Json(name = "buy_pet_images")
    private List<BuyPetImage> buyPetImages;

    /**
     * The pet of a chat thread that arrived by push, which carries only its id and one image.
     */
    public BuyPet(String petId, List<BuyPetImage> buyPetImages) {
        // title, user and every other field stay null for an object built here.
        this.petId = petId;
        this.buyPetImages = buyPetImages;
    }

    public String getPetId() {
        return petId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBreed() {
        return breed;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public User getUser() {
        return user;
    }

    public List<BuyPetImage> getBuyPetImages() {
        return buyPetImages;
    }
}
