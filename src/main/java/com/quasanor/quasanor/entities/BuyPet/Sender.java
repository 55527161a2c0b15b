/*
 * Holds a profile id under "profile_id", set through the constructor and read back by its getter.
 */
package com.quasanor.quasanor.entities.BuyPet;

import com.squareup.moshi.Json;

public class Sender {

    @Json(name = "profile_id")
    private String profileId;

    public Sender(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
