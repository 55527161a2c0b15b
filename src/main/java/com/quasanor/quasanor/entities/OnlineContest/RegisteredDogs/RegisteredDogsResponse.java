/*
 * Top-level reply whose only field is the registered_dogs array, parsed into the RegisteredDog
 * list that getRegisteredDogs returns, or null when the key is absent.
 */
package com.quasanor.quasanor.entities.OnlineContest.RegisteredDogs;

import com.quasanor.quasanor.entities.OnlineContest.RegisteredDog;
import com.squareup.moshi.Json;

import java.util.List;

public class RegisteredDogsResponse {

    @Json(name = "registered_dogs")
    private List<RegisteredDog> registeredDogs;

    public List<RegisteredDog> getRegisteredDogs() {
        return registeredDogs;
    }
}
