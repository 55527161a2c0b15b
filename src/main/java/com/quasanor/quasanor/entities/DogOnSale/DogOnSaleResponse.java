/*
 * The user's sale posts sit under the JSON key "breeds", so that key must stay even though it
 * holds sale posts.
 */
package com.quasanor.quasanor.entities.DogOnSale;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * The user's dog-sale posts.
 */
public class DogOnSaleResponse {

    @Json(name = "breeds")
    private Page<Datum> breeds;

    public Page<Datum> getBreeds() {
        return breeds;
    }
}
