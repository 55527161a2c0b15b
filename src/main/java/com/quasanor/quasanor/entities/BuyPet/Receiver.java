/*
 * Holds a profile id under "profile_id", set only through the constructor, with no getter.
 */
package com.quasanor.quasanor.entities.BuyPet;

import com.squareup.moshi.Json;

public class Receiver {

    @Json(name = "profile_id")
    private String profileId;

    public Receiver(String profileId) {
        this.profileId = profileId;
    }
}
