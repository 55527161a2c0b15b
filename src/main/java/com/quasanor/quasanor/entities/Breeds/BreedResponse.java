package com.quasanor.quasanor.entities.Breeds;

import com.quasanor.quasanor.entities.Page;
import com.squareup.moshi.Json;

/**
 * One page of breeds, or all results of a breed search.
 */
public class BreedResponse {

    @Json(name = "breeds")
    private Page<Datum> breeds;

    public Page<Datum> getBreeds() {
        return breeds;
    }
}
