package com.quasanor.quasanor.entities.BuyPet;

import com.squareup.moshi.Json;

public class User2 {

    @Json(name = "profile_id")
    private String profileId;
    @Json(name = "name")
    private String name;

    public User2(String profileId, String name) {
        this.profileId = profileId;
        this.name = name;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }
}
